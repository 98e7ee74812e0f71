/*
 * Keeps the app's settings as key-value pairs through the inherited BaseStore get and put calls.
 * Most setters write one key, and the getters read it back with a default. Lists are joined into
 * one string on write, with commas or, for apps, newlines, and split again on read. String reads
 * catch StoreException and fall back to an empty string or a fixed mode name. migrate records a
 * new store version and rewrites older keys, and getDeviceId builds a device id once from system
 * identifiers and saves it for later calls.
 */
package app.settings;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.logging.Logger2;

import kotlin.Result;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import text.TextFormatter;

import prefs.BaseStore;

import prefs.storage.ContextHolder;

import prefs.exceptions.StoreException;

import app.util.CoroutineUtils;

public final class PrefsSettingsStore extends BaseStore implements SettingsStore {
    public PrefsSettingsStore(Context application, String str) {
        super(application, str);
    }

    @Override
    public void setKeepNotification(boolean z) {
        putBoolean("keepNotification", z);
    }

    @Override
    public void reset() {
    }

    @Override
    public long getUserId() {
        // -1 is returned while no user id has been saved.
        return getLong("user_id", -1L);
    }

    @Override
    public void setAccountPassword(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        putString("accountPassword", str);
    }

    @Override
    public void setChannelScrollStatus(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        putString("channelScrollStatus", str);
    }

    @Override
    public boolean getConnectionAnimation() {
        return getBoolean("connectionAnimation", false);
    }

    @Override
    public void setToken(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        putString("token", str);
    }

    @Override
    public boolean getAdBlock() {
        return getBoolean("adBlock", false);
    }

    @Override
    public boolean getDisplayBandwidth() {
        return getBoolean("displayBandwidth", false);
    }

    @Override
    public long getLastInstallTime() {
        return getLong("lastInstallTime", 0L);
    }

    @Override
    public boolean getAllowed() {
        return getBoolean("allowed", false);
    }

    @Override
    public void setDomainCache(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "value");
        // joinToString with limit -1 writes every element, so the "..." truncation text never
        // appears. An entry that itself holds a comma comes back from getDomainCache as two
        // entries.
        putString("domainCache", CollectionsKt.joinToString(list, ",", "", "", -1, "...", null));
    }

    @Override
    public void setCurrentChannelTagId(int i) {
        // putInt and putLong take the value before the key, the reverse of putBoolean and
        // putString.
        putInt(i, "currentChannelTagId");
    }

    @Override
    public void setNeedUpdateChannels(boolean z) {
        putBoolean("needUpdateChannels", z);
        // Only a true value clears the saved scroll status, so a pending channel refresh starts
        // without the old scroll position. False leaves it as it is.
        if (z) {
            setChannelScrollStatus("");
        }
    }

    @Override
    public void setLastInstallTime(long j) {
        putLong(j, "lastInstallTime");
    }

    @Override
    public void setPhoneNum(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        putString("phoneNum", str);
    }

    @Override
    public void setRouteMode(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        putString("route_v2", str);
    }

    @Override
    public void setCurrentConnectionId(int i) {
        putInt(i, "currentConnectionId");
    }

    @Override
    public void setApps(List<String> list) {
        // Entries are joined with newlines, which getApps splits on when reading.
        putString("apps", CollectionsKt.joinToString(list, "\n", "", "", -1, "...", null));
    }

    @Override
    public int getCurrentConnectionId() {
        return getInt("currentConnectionId", 0);
    }

    @Override
    public void setLastUrgent(long j) {
        putLong(j, "lastUrgent");
    }

    @Override
    public void setConnectionAnimation(boolean z) {
        putBoolean("connectionAnimation", z);
    }

    @Override
    public void setAreaCode(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        putString("areaCode", str);
    }

    @Override
    public void setLatestGuideVersion() {
        // Always stores the fixed guide version 190, which getLastGuideVersion then returns in
        // place of its -1 default.
        putInt(190, "lastGuideVersion");
    }

    @Override
    public long getLastUrgent() {
        return getLong("lastUrgent", 0L);
    }

    @Override
    public void setCurrentDomain(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        putString("currentDomain", str);
    }

    @Override
    public boolean isFirstStart() {
        // Reads true until markFirstStartDone writes false.
        return getBoolean("isFirstStart", true);
    }

    @Override
    public void setUserId(long j) {
        putLong(j, "user_id");
    }

    @Override
    public void setDisplayBandwidth(boolean z) {
        putBoolean("displayBandwidth", z);
    }

    @Override
    public void setLastClickRecords(List<Integer> arrayList) {
        // Joined with commas; getLastClickRecords parses the pieces back into integers.
        putString("lastClickRecord", CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null));
    }

    @Override
    public void setLastUpdateTime(long j) {
        putLong(j, "lastUpdateTime");
    }

    @Override
    public void setConnectedCount(int i) {
        putInt(i, "connectedCount");
    }

    @Override
    public void setSocksPort(int i) {
        putInt(i, "socksPort");
    }

    @Override
    public void setAdBlock(boolean z) {
        putBoolean("adBlock", z);
    }

    @Override
    public void setEmail(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        putString("email", str);
    }

    @Override
    public long getLastUpdateTime() {
        // -1 when no update time has been saved, while lastInstallTime defaults to 0.
        return getLong("lastUpdateTime", -1L);
    }

    @Override
    public boolean getKeepNotification() {
        // Defaults to true, as does getSplashAnimation, unlike most boolean settings here.
        return getBoolean("keepNotification", true);
    }

    @Override
    public int getChannelSelectedTab() {
        return getInt("channelSelectedTab", 0);
    }

    @Override
    public boolean getDisallowed() {
        return getBoolean("disallowed", false);
    }

    @Override
    public int getSocksPort() {
        // 1080 is returned until setSocksPort stores a port.
        return getInt("socksPort", 1080);
    }

    @Override
    public int getConnectedCount() {
        return getInt("connectedCount", 0);
    }

    @Override
    public void setDisallowed(boolean z) {
        putBoolean("disallowed", z);
    }

    @Override
    public void setAllowed(boolean z) {
        putBoolean("allowed", z);
    }

    @Override
    public void setDomainCustom(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        putString("domainCustom", str);
    }

    @Override
    public int getCurrentChannelTagId() {
        return getInt("currentChannelTagId", 0);
    }

    @Override
    public boolean getMaliciousBlock() {
        return getBoolean("maliciousBlock", false);
    }

    @Override
    public void setMaliciousBlock(boolean z) {
        putBoolean("maliciousBlock", z);
    }

    @Override
    public boolean getNeedUpdateChannels() {
        return getBoolean("needUpdateChannels", false);
    }

    @Override
    public void setSplashAnimation(boolean z) {
        putBoolean("splashAnimation", z);
    }

    @Override
    public void markFirstStartDone() {
        putBoolean("isFirstStart", false);
    }

    @Override
    public int getLastGuideVersion() {
        // -1 until setLatestGuideVersion stores its fixed version.
        return getInt("lastGuideVersion", -1);
    }

    @Override
    public boolean getSplashAnimation() {
        return getBoolean("splashAnimation", true);
    }

    @Override
    public final String getRouteMode() {
        // A StoreException from the read falls back to smart. A stored china-list value is
        // reported as all, so setRouteMode("china-list") followed by getRouteMode() gives all.
        String sb;
        try {
            sb = getString("route_v2");
        } catch (StoreException e) {
            sb = "smart";
        }
        Intrinsics.checkNotNull(sb);
        return Intrinsics.areEqual(sb, "china-list") ? "all" : sb;
    }

    @Override
    public final boolean getRoute() {
        // This reads the route key, which is separate from the route_v2 key used by getRouteMode
        // and setRouteMode. It is true only when that key holds all; a missing key falls back to
        // bypass-lan-china and so gives false.
        String sb;
        try {
            sb = getString("route");
        } catch (StoreException e) {
            sb = "bypass-lan-china";
        }
        Intrinsics.checkNotNull(sb);
        return Intrinsics.areEqual(sb, "all");
    }

    /**
     * i is the version the stored data was written under and i2 the version to move to. The new
     * version is recorded on the storage before any key is rewritten.
     */
    @Override
    public final void migrate(int i, int i2) {
        String sb = "";
        ((ContextHolder) storage).setVersion(i2);
        // Carries the old account token and MAC address over to the current keys.
        if (i < 2) {
            String accountToken = "";
            try {
                accountToken = getString("accountToken");
            } catch (StoreException e) {
            }
            // Only a non-empty old token is copied, prefixed with Bearer, so abc becomes Bearer
            // abc. A missing key leaves the current token untouched.
            if (accountToken != null && accountToken.length() != 0) {
                setToken(TextFormatter.concat("Bearer ", accountToken));
            }
            try {
                sb = getString("macAddress");
            } catch (StoreException e) {
            }
            // A non-empty old MAC address becomes the stored device_id, so getDeviceId returns it
            // instead of generating a new one.
            if (sb != null && sb.length() != 0) {
                putString("device_id", sb);
            }
        }
        // The steps are cumulative: from version 1 both blocks run, from 2 only this one, and from
        // 3 or later only the version changes.
        if (i < 3) {
            putBoolean("udpDns", true);
        }
    }

    /**
     * Returns the stored device id. On first use it is derived from an MD5 of the device's
     * identifiers and build properties (a random UUID if hashing fails) and then saved.
     */
    @Override
    public final String getDeviceId() {
        String deviceString = "";
        try {
            deviceString = getString("device_id");
        } catch (StoreException e) {
        }
        Intrinsics.checkNotNull(deviceString);

        // Generation runs only while no id is stored. The result is saved at the end, so later
        // calls return the same value without hashing again.
        if (deviceString.length() == 0) {
            Context context = ((ContextHolder) storage).context;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            Object serialResult;
            try {
                // SERIAL is read by reflection. Any Throwable, or a null field value, leads to the
                // literal text serial below.
                Object serialValue = Build.class.getField("SERIAL").get(null);
                if (serialValue != null) {
                    serialResult = serialValue.toString();
                } else {
                    serialResult = null;
                }
            } catch (Throwable th) {
                serialResult = CoroutineUtils.createFailure(th);
            }
            // A Result.Failure produced by createFailure is treated as having no serial.
            String serial = (String) (serialResult instanceof Result.Failure ? null : serialResult);

            if (serial == null) {
                serial = "serial";
            }
            String cpu_abi = ArraysKt.joinToString(Build.SUPPORTED_ABIS, ",", "", "", -1, "...", null);
            // append(35) adds the digits 35, followed by the build fields with no separators
            // between them.
            StringBuilder buildMark = new StringBuilder().append(35).append(Build.BOARD).append(Build.BRAND).append(cpu_abi).append(Build.DEVICE).append(Build.DISPLAY).append(Build.HOST).append(Build.ID).append(Build.MANUFACTURER).append(Build.MODEL).append(Build.PRODUCT).append(Build.TAGS).append(Build.TYPE).append(Build.USER);
            // This text is built and logged before buildMark is changed below, so the log shows
            // buildMark without the androidId and serial prefixes.
            String desc = "-----\n" + "androidId=" + androidId + '\n' + "serial=" + serial + '\n' + "buildMark=" + buildMark + '\n' + "BOARD=" + Build.BOARD + '\n' + "BRAND=" + Build.BRAND + '\n' + "CPU_ABI=" + cpu_abi + '\n' + "DEVICE=" + Build.DEVICE + '\n' + "DISPLAY=" + Build.DISPLAY + '\n' + "HOST=" + Build.HOST + '\n' + "ID=" + Build.ID + '\n' + "MANUFACTURER=" + Build.MANUFACTURER + '\n' + "MODEL=" + Build.MODEL + '\n' + "PRODUCT=" + Build.PRODUCT + '\n' + "TAGS=" + Build.TAGS + '\n' + "TYPE=" + Build.TYPE + '\n' + "USER=" + Build.USER + '\n';
            Intrinsics.checkNotNullExpressionValue(desc, "StringBuilder().appendLi\u2026USER)\n        .toString()");
            Logger2.withTag("GENERATE-DEVICE-ID").info(desc);
            try {
                // Each insert at index 0 prepends, so the hashed text is androidId, then serial,
                // then buildMark. This also changes buildMark itself.
                String id = buildMark.insert(0, serial).insert(0, androidId).toString();
                Intrinsics.checkNotNullExpressionValue(id, "buildMark.insert(0, seri\u2026(0, androidId).toString()");
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] bytes = id.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                messageDigest.update(bytes);
                byte[] digest = messageDigest.digest();
                StringBuilder sb = new StringBuilder();
                Intrinsics.checkNotNullExpressionValue(digest, "array");
                for (byte b : digest) {
                    // Masking with 255 turns the signed byte into 0..255, and values up to 15 get
                    // a leading zero, so each byte gives exactly two hex digits. For example, -1
                    // becomes ff and 10 becomes 0a, and the 16-byte digest becomes 32 characters.
                    int i = b & 255;
                    if (i <= 15) {
                        sb.append('0');
                    }
                    sb.append(Integer.toHexString(i));
                }
                deviceString = sb.toString();
                Intrinsics.checkNotNullExpressionValue(deviceString, "builder.toString()");
            } catch (Throwable th2) {
                Throwable exceptionOrNull = ((Result.Failure) CoroutineUtils.createFailure(th2)).exception;
                if (exceptionOrNull != null) {
                    Logger2.withTag("GENERATE-DEVICE-ID").log(6, exceptionOrNull, "");
                    exceptionOrNull.printStackTrace();
                }
                // Any failure while hashing is logged and replaced by a random UUID. That UUID is
                // saved just like a computed id, so the id stays the same on later calls.
                deviceString = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(deviceString, "randomUUID().toString()");
            }

            // Reached only when an id was generated; a stored id is returned exactly as read.
            putString("device_id", deviceString);
        }
        return deviceString;
    }

    @Override
    public final List<String> getApps() {
        String deviceString = "";
        try {
            deviceString = getString("apps");
        } catch (StoreException e) {
        }
        Intrinsics.checkNotNull(deviceString);
        // An empty stored value gives an empty list explicitly, because splitting an empty string
        // yields one empty element.
        List<String> list = deviceString.length() == 0 ? CollectionsKt.emptyList() : CollectionsKt.toList(StringsKt.split(deviceString, new String[]{"\n"}, false, 0));
        return list;
    }


    @Override
    public final ArrayList<Integer> getLastClickRecords() {
        String deviceString = "";
        try {
            deviceString = getString("lastClickRecord");
        } catch (StoreException e) {
        }
        Intrinsics.checkNotNull(deviceString);

        // An empty stored value splits into one empty piece, which toIntOrNull drops, so the
        // result is empty. Likewise, 3,x,7 yields [3, 7].
        Iterable iterable = StringsKt.split(deviceString, new String[]{","}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            Integer intOrNull = StringsKt.toIntOrNull((String) obj);
            if (intOrNull != null) {
                arrayList.add(intOrNull);
            }
        }
        return arrayList;
    }

    @Override
    public String getAreaCode() {
        // A StoreException leaves the empty-string default, so a missing key reads as empty text.
        // The other plain string getters below follow the same pattern.
        String deviceString = "";
        try {
            deviceString = getString("areaCode");
        } catch (StoreException e) {
        }
        Intrinsics.checkNotNull(deviceString);
        return deviceString;
    }

    @Override
    public String getPhoneNum() {
        String deviceString = "";
        try {
            deviceString = getString("phoneNum");
        } catch (StoreException e) {
        }
        Intrinsics.checkNotNull(deviceString);
        return deviceString;
    }

    @Override
    public String getDomainCustom() {
        String deviceString = "";
        try {
            deviceString = getString("domainCustom");
        } catch (StoreException e) {
        }
        Intrinsics.checkNotNull(deviceString);
        return deviceString;
    }

    @Override
    public List<String> getDomainCache() {
        String deviceString = "";
        try {
            deviceString = getString("domainCache");
        } catch (StoreException e) {
        }
        Intrinsics.checkNotNull(deviceString);

        // As in getApps, an empty value becomes an empty list rather than a list holding one empty
        // string.
        List<String> list = deviceString.length() == 0 ? CollectionsKt.emptyList() : CollectionsKt.toList(StringsKt.split(deviceString, new String[]{","}, false, 0));
        return list;
    }

    @Override
    public String getCurrentDomain() {
        String deviceString = "";
        try {
            deviceString = getString("currentDomain");
        } catch (StoreException e) {
        }
        Intrinsics.checkNotNull(deviceString);
        return deviceString;
    }

    /**
     * For stores migrated from before version 2, this holds the old account token with the Bearer
     * prefix.
     */
    @Override
    public String getToken() {
        String deviceString = "";
        try {
            deviceString = getString("token");
        } catch (StoreException e) {
        }
        Intrinsics.checkNotNull(deviceString);
        return deviceString;
    }

    @Override
    public String getEmail() {
        String deviceString = "";
        try {
            deviceString = getString("email");
        } catch (StoreException e) {
        }
        Intrinsics.checkNotNull(deviceString);
        return deviceString;
    }

    @Override
    public String getPassword() {
        String deviceString = "";
        try {
            deviceString = getString("accountPassword");
        } catch (StoreException e) {
        }
        Intrinsics.checkNotNull(deviceString);
        return deviceString;
    }

    /**
     * False until markLoggedIn(true) is called; clearLoginFlag and markLoggedIn(false) both write
     * false.
     */
    @Override
    public boolean loginFlag() {
        return getBoolean("loginFlag", false);
    }

    @Override
    public void markLoggedIn(boolean loggedIn) {
        putBoolean("loginFlag", loggedIn);
    }

    @Override
    public void clearLoginFlag() {
        putBoolean("loginFlag", false);
    }

    /**
     * Defaults to false when the key is absent.
     */
    @Override
    public boolean autoConnect() {
        return getBoolean("autoConnect", false);
    }

    @Override
    public void setAppraiseState(int state) {
        putInt(state, "appraiseState");
    }

    /**
     * Defaults to true, the same value migrate writes for stores older than version 3.
     */
    @Override
    public boolean getUdpDns() {
        return getBoolean("udpDns", true);
    }

    /**
     * Empty when nothing was stored, or after setNeedUpdateChannels(true) has cleared it.
     */
    @Override
    public String getChannelScrollStatus() {
        String deviceString = "";
        try {
            deviceString = getString("channelScrollStatus");
        } catch (StoreException e) {
        }
        Intrinsics.checkNotNull(deviceString);
        return deviceString;
    }
}
