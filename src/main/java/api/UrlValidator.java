package api;

import java.util.regex.Pattern;

public final class UrlValidator {
    /**
     * Accepts only a scheme plus host made of letters, digits, dots and hyphens; any port, path,
     * query or trailing slash fails the match.
     */
    public static final Pattern urlPattern = Pattern.compile("^(http)[s]?(://)[A-Za-z0-9.-]+$");
}
