/*
 * Checks how BrowserUtils prefixes a phone number with "+<code> ". The dialing code comes from the
 * SIM country in the shadowed TelephonyManager, or from the default locale when the SIM country is
 * empty. Only plain digits are prefixed; any other input, or a country with no known code, gives
 * an empty string.
 */
package commonutil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import androidx.fragment.app.FragmentActivity;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

/** The "+<dialing code> <phone>" prefix that the phone fields get from the SIM or locale country. */
@RunWith(RobolectricTestRunner.class)
public class BrowserUtilsTest {
    /**
     * Saved when the instance is made, which JUnit 4 does for every test, so the UK default set
     * below is undone after each test.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static ShadowTelephonyManager telephony(Context context) {
        return shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Test
    public void plainDigitsGetTheSimOrElseTheLocaleDialingCode() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        telephony(activity).setSimCountryIso("cn");
        assertEquals("+86 13800138000", BrowserUtils.sanitize(activity, "13800138000"));
        // A lone 0 still gets the prefix, although 0138 below gets none.
        assertEquals("+86 0", BrowserUtils.sanitize(activity, "0"));

        // With an empty SIM country, the locale's country is used instead.
        telephony(activity).setSimCountryIso("");
        Locale.setDefault(Locale.UK);
        assertEquals("+44 7700900123", BrowserUtils.sanitize(activity, "7700900123"));
        assertEquals("44", BrowserUtils.getCountryCode(activity));
    }

    @Test
    public void otherInputOrAnUnknownCountryGivesNothing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        telephony(activity).setSimCountryIso("cn");
        assertEquals("", BrowserUtils.sanitize(activity, "0138"));
        assertEquals("", BrowserUtils.sanitize(activity, "+86 138"));
        assertEquals("", BrowserUtils.sanitize(activity, ""));

        // zz is no assigned ISO country, so no dialing code is found and even valid digits give
        // nothing.
        telephony(activity).setSimCountryIso("zz");
        assertEquals("", BrowserUtils.getCountryCode(activity));
        assertEquals("", BrowserUtils.sanitize(activity, "13800138000"));
    }
}
