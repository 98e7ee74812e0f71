/*
 * Holds JWT claims in insertion order and reads the "aud" claim as a list of strings. toString
 * builds a plain map first: Date values become seconds, and the audience becomes a string or a
 * list, or is left out. Null values are dropped. That map is passed to d_2.d with i_2.a to produce
 * the string. Equality and hashing depend only on the claim map.
 */
package app.jwt;

import json.d_2;
import json.i_2;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class JwtClaims implements Serializable {
    private static final long serialVersionUID = 1L;
    public final LinkedHashMap claims;
    /**
     * The seven registered JWT claim names, wrapped so they cannot be modified.
     */
    public static final Set<String> STANDARD_CLAIMS;

    static {
        HashSet names = new HashSet();
        names.add("iss");
        names.add("sub");
        names.add("aud");
        names.add("exp");
        names.add("nbf");
        names.add("iat");
        names.add("jti");
        STANDARD_CLAIMS = Collections.unmodifiableSet(names);
    }

    /**
     * Returns null when "aud" is absent or null. A List is copied element by element into an
     * array. A non-List value, or an element that is not a String, raises ParseException at offset
     * 0; a single "x" string fails here as "not a list".
     */
    public final List getAudience() throws ParseException {
        String[] audience;
        if (this.claims.get("aud") == null) {
            audience = null;
        } else {
            try {
                List list = (List) this.claims.get("aud");
                String[] values = new String[list.size()];
                for (int i = 0; i < values.length; i++) {
                    try {
                        // Casting null succeeds, so null elements are copied through unchanged.
                        values[i] = (String) list.get(i);
                    } catch (ClassCastException e) {
                        throw new ParseException("The aud claim is not a list / JSON array of strings", 0);
                    }
                }
                audience = values;
            } catch (ClassCastException e) {
                throw new ParseException("The aud claim is not a list / JSON array", 0);
            }
        }
        if (audience == null) {
            return null;
        }
        // Fixed-size, unmodifiable list over the copied array, e.g. ["a","b"] gives [a, b].
        return Collections.unmodifiableList(Arrays.asList(audience));
    }

    @Override
    public final String toString() {
        // A HashMap here, so the output does not keep the claims' insertion order.
        HashMap map = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.claims.entrySet()) {
            if (entry.getValue() instanceof Date) {
                // Milliseconds are truncated to whole seconds, e.g. getTime() 1999 gives 1.
                map.put(entry.getKey(), Long.valueOf(((Date) entry.getValue()).getTime() / 1000));
            } else if ("aud".equals(entry.getKey())) {
                List audience;
                Object value = this.claims.get("aud");
                // A lone string is handled here because getAudience would reject it.
                if (value instanceof String) {
                    audience = Collections.singletonList((String) value);
                } else {
                    List parsed = null;
                    try {
                        parsed = getAudience();
                    } catch (ParseException ignored) {
                    }
                    if (parsed != null) {
                        audience = parsed;
                    } else {
                        audience = Collections.emptyList();
                    }
                }
                // An empty audience is omitted, one value is written bare (["x"] gives "x"), and
                // several are written as a copied list.
                if (audience != null && !audience.isEmpty()) {
                    if (audience.size() == 1) {
                        map.put("aud", audience.get(0));
                    } else {
                        ArrayList copy = new ArrayList();
                        copy.addAll(audience);
                        map.put("aud", copy);
                    }
                }
            } else if (entry.getValue() != null) {
                // Entries whose value is null are skipped.
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return d_2.d(map, i_2.a);
    }

    public JwtClaims() {
        // Always throws NullPointerException, so instances come only from the map constructor.
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JwtClaims)) {
            return false;
        }
        // Map equality ignores entry order, so two claim maps with the same entries in different
        // order are equal.
        return Objects.equals(this.claims, ((JwtClaims) obj).claims);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.claims);
    }

    public JwtClaims(LinkedHashMap linkedHashMap) {
        // Shallow copy: later changes to the caller's map do not reach these claims, but the
        // values themselves are shared.
        this.claims = new LinkedHashMap();
        this.claims.putAll(linkedHashMap);
    }
}
