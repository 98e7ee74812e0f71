/*
 * Builds and keeps one ongoing foreground-service notification whose content comes from custom
 * RemoteViews layouts: a collapsed and an expanded layout on API 31 and later, and a single layout
 * before that. The constructor wires each layout's connection button to a service toggle intent
 * and its other button to the main screen, then hands the layouts to a shared builder. setTitle
 * and setState change text, icons and visibility in those same layout objects. showNotification
 * rebuilds from the builder and posts through startForeground, so edits appear only after that
 * call. ChannelHelper creates the channel the builder posts to.
 */
package app.vpn.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.welbeno.plex.R;
import com.welbeno.plex.notification.PlexNotificationService;
import com.welbeno.plex.ui.route.RouteActivity;

import java.text.DecimalFormat;
import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

import app.logging.Logger2;

import notice.NotificationSink;

import app.settings.SettingsStore;

import app.vpn.ConnectionState;

public final class NotificationHelper implements NotificationSink {

    public final Context context;
    public final SettingsStore setting;
    /**
     * Each layout is inflated lazily on first use, so on a given API level only the layouts its
     * branch touches are ever created.
     */
    public final Lazy<RemoteViews> notificationViews$delegate;
    public final Lazy<RemoteViews> collapsedViews$delegate;
    public final Lazy<RemoteViews> expandedViews$delegate;
    /**
     * Shared builder that holds references to the layout objects, so later edits to those layouts
     * are picked up on the next build().
     */
    public final NotificationCompat.Builder builder;
    /**
     * Formats with exactly three significant digits, e.g. 1.5 becomes "1.50" and 0.9766 becomes
     * "0.977".
     */
    public final DecimalFormat byteFormat;

    public NotificationHelper(Context context, SettingsStore setting) {
        this.context = context;
        this.setting = setting;
        this.notificationViews$delegate = LazyKt.lazy(() -> new RemoteViews(this.context.getPackageName(), R.layout.layout_notification));
        this.collapsedViews$delegate = LazyKt.lazy(() -> new RemoteViews(this.context.getPackageName(), R.layout.layout_notification_collapsed));
        this.expandedViews$delegate = LazyKt.lazy(() -> new RemoteViews(this.context.getPackageName(), R.layout.layout_notification_expanded));
        int initialFlag = PlexNotificationService.INITIAL_FLAG;
        Intent intent = new Intent(context, PlexNotificationService.class);
        intent.setAction("com.welbeno.plex.notification.service.toggle");
        // Picks the toggle PendingIntent by API level: a foreground-service intent with its own
        // flags from API 31, a plain service intent below API 26, and the compat
        // foreground-service call in between; request code 0 is used in every branch.
        PendingIntent toggleIntent = Build.VERSION.SDK_INT >= 31 ? PendingIntent.getForegroundService(context, 0, intent, 201326592) : Build.VERSION.SDK_INT < 26 ? PendingIntent.getService(context, 0, intent, 134217728) : PendingIntentCompat.getForegroundService(context, intent);
        // This channel id must match the one created in ChannelHelper.createChannel, or posting on
        // API 26+ has no channel to use.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Plex");
        builder.setOngoing(true);
        builder.setWhen(0L);
        String string = context.getString(R.string.notification_ticker);
        builder.setTicker(string);
        builder.setSmallIcon(R.mipmap.ic_notification_small);
        builder.setContentIntent(createContentIntent());
        builder.setCategory("service");
        this.builder = builder;
        // Both API 31+ layouts get the same two click targets, so the buttons work whether the
        // notification is collapsed or expanded.
        if (Build.VERSION.SDK_INT >= 31) {
            getCollapsedViews().setOnClickPendingIntent(R.id.btnConnection, toggleIntent);
            RemoteViews collapsedViews = getCollapsedViews();
            int emptyButton = R.id.btnEmpty;
            collapsedViews.setOnClickPendingIntent(emptyButton, createContentIntent());
            getExpandedViews().setOnClickPendingIntent(R.id.btnConnection, toggleIntent);
            getExpandedViews().setOnClickPendingIntent(emptyButton, createContentIntent());
            builder.setCustomContentView(getCollapsedViews());
            builder.setCustomBigContentView(getExpandedViews());
        } else {
            getNormalViews().setOnClickPendingIntent(R.id.btnConnection, toggleIntent);
            getNormalViews().setOnClickPendingIntent(R.id.btnEmpty, createContentIntent());
            RemoteViews normalViews = getNormalViews();
            builder.setContent(normalViews);
        }
        this.byteFormat = new DecimalFormat("@@@");
    }

    /**
     * Info and state text go to this layout, and on API 31+ that is only the expanded layout, so
     * the collapsed layout keeps only what the dual-layout branches set.
     */
    public final RemoteViews getActiveViews() {
        return Build.VERSION.SDK_INT >= 31 ? getExpandedViews() : getNormalViews();
    }

    public final RemoteViews getCollapsedViews() {
        return this.collapsedViews$delegate.getValue();
    }

    public final RemoteViews getExpandedViews() {
        return this.expandedViews$delegate.getValue();
    }

    public final RemoteViews getNormalViews() {
        return this.notificationViews$delegate.getValue();
    }

    @Override // notice.NotificationSink
    public final NotificationHelper setTitle(String channelName) {
        // An empty name falls back to the smart connection label. channelName must be non-null
        // because length() is called on it, and the method returns this for chaining.
        if (channelName.length() == 0) {
            channelName = this.context.getString(R.string.smart_connection);
        }
        if (Build.VERSION.SDK_INT >= 31) {
            getCollapsedViews().setTextViewText(R.id.tvTitle, channelName);
            getExpandedViews().setTextViewText(R.id.tvTitle, channelName);
        } else {
            getNormalViews().setTextViewText(R.id.tvTitle, channelName);
        }
        return this;
    }

    public final String formatSize(long bytes) {
        // Scale down by 1024 until the value fits in three significant digits
        double size = bytes;
        int unitIndex = -1;
        // 999.5 is where three significant digits would round up to four (999.6 would print as
        // 1000), so such values are scaled instead; each division moves unitIndex up one unit.
        while (size >= 999.5d) {
            size /= 1024;
            unitIndex++;
        }
        // No scaling happened, so bytes is below 999.5 and is shown raw with the plural form
        // chosen for that count; negative input also lands here unscaled.
        if (unitIndex < 0) {
            String quantityString = this.context.getResources().getQuantityString(R.plurals.bytes, (int) bytes);
            return bytes + " " + quantityString;
        }
        // Worked example: 1536 divides once to 1.5 with unitIndex 0, giving "1.50 " plus units[0];
        // 1000 also divides once, to about 0.977.
        String unit = NotificationSink.UnitNames.units[unitIndex];
        String format = this.byteFormat.format(size);
        return format + " " + unit;
    }

    /**
     * Opens RouteActivity on its main route; every call uses request code 0 and an equal intent,
     * so repeated calls target the same PendingIntent.
     */
    public final PendingIntent createContentIntent() {
        Context context = this.context;
        Intent intent = new Intent(context, RouteActivity.class);
        intent.putExtra("extra-route", "route-main");
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);
        return activity;
    }

    /**
     * Callers may pass a null ticker. Posting always uses id 233, so each call replaces the
     * current notification instead of adding one. Any failure from startForeground is logged and
     * swallowed, so callers never see it.
     */
    public final void showNotification(Service service, String ticker) {
        this.builder.setTicker(ticker);
        try {
            service.startForeground(233, this.builder.build());
        } catch (Throwable th) {
            Logger2.withTag("ChannelNotificationManager").log("startForeground " + th);
        }
    }

    /**
     * Updates the bandwidth line, the empty button, the icon and the state text, then returns this
     * so showNotification can be chained.
     */
    public final NotificationHelper setState(ConnectionState connectionState) {
        if (this.setting.getDisplayBandwidth()) {
            getActiveViews().setViewVisibility(R.id.tvInfo, 0);
            RemoteViews activeViews = getActiveViews();
            // Resets the info line to zero rates in both directions; VpnNotifier's trafficUpdated
            // overwrites it with measured rates while connected.
            String txRate = formatSize(0L);
            String rxRate = formatSize(0L);
            Object[] args = {txRate, rxRate};
            String format = String.format("%s/s\u2191\t%s/s\u2193", Arrays.copyOf(args, args.length));
            activeViews.setTextViewText(R.id.tvInfo, format);
        } else {
            getActiveViews().setViewVisibility(R.id.tvInfo, 8);
        }
        ConnectionState idle = ConnectionState.IDLE;
        ConnectionState stopped = ConnectionState.STOPPED;
        // The empty button is hidden once the connection has settled
        boolean hideEmpty = connectionState == ConnectionState.CONNECTED || connectionState == idle || connectionState == stopped;
        // Example: CONNECTING and STOPPING keep the empty button visible, while the three settled
        // states hide it.
        int emptyVisibility = 0;
        if (hideEmpty) {
            emptyVisibility = 8;
        }
        if (Build.VERSION.SDK_INT >= 31) {
            getCollapsedViews().setViewVisibility(R.id.btnEmpty, emptyVisibility);
            getExpandedViews().setViewVisibility(R.id.btnEmpty, emptyVisibility);
        } else {
            getNormalViews().setViewVisibility(R.id.btnEmpty, emptyVisibility);
        }
        int iconRes;
        // The on icon covers connecting, connected and stopping; only IDLE and STOPPED show the
        // off icon.
        if (connectionState != idle && connectionState != stopped) {
            iconRes = R.mipmap.ic_notification_on;
        } else {
            iconRes = R.mipmap.ic_notification_off;
        }
        if (Build.VERSION.SDK_INT >= 31) {
            getCollapsedViews().setImageViewResource(R.id.ivConnection, iconRes);
            getExpandedViews().setImageViewResource(R.id.ivConnection, iconRes);
        } else {
            getNormalViews().setImageViewResource(R.id.ivConnection, iconRes);
        }
        int stateText;
        // IDLE and STOPPED share the same text; any other enum value reaches the throw.
        if (connectionState == idle) {
            stateText = R.string.state_disconnected_notification;
        } else if (connectionState == ConnectionState.CONNECTING) {
            stateText = R.string.state_connecting;
        } else if (connectionState == ConnectionState.CONNECTED) {
            stateText = R.string.state_connected;
        } else if (connectionState == ConnectionState.STOPPING) {
            stateText = R.string.state_disconnecting;
        } else if (connectionState == stopped) {
            stateText = R.string.state_disconnected_notification;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // The state text goes through getActiveViews, so on API 31+ only the expanded layout
        // receives it.
        getActiveViews().setTextViewText(R.id.tvState, this.context.getString(stateText));
        return this;
    }

    /**
     * Call createChannel before the notification is first posted on API 26+, because the builder's
     * channel id "Plex" must already exist.
     */
    public static final class ChannelHelper {
        // Creates the notification channel used by the foreground notification
        public static void createChannel(Context context) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Below API 26 there are no channels, so nothing happens.
            if (sdkInt >= 26) {
                NotificationManager systemService = ContextCompat.getSystemService(context, NotificationManager.class);
                // A missing NotificationManager is logged and the channel is not created.
                if (systemService == null) {
                    Logger2.withTag("ChannelNotificationManager").log("NotificationManager is Empty");
                    return;
                }
                // Minimum importance from API 28 on, low importance before
                int importance = sdkInt >= 28 ? 1 : 2;
                systemService.createNotificationChannel(new NotificationChannel("Plex", "Plex-Proxy", importance));
            }
        }
    }
}
