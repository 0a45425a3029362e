/*
 * Static helpers that build strings by appending their arguments in order, plus a few that route
 * values through other classes. They do so by storing an entry after two o.a calls, turning a
 * Parcel's strong binder into an interface and then recycling the Parcel, and logging through o.c
 * before returning a new RemoteException. The int len parameters only size the StringBuilder's
 * initial capacity and never cut the result.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import c.d.b.a.a.o;
import c.d.b.a.e.a.m42;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class Strings {
    /**
     * A len smaller than the result is fine, since StringBuilder grows as needed.
     */
    public static String concatTwo(int len, String a, String b) {
        return new StringBuilder(len).append(a).append(b).toString();
    }

    public static String concatThree(int len, String a, String b, String c) {
        return new StringBuilder(len).append(a).append(b).append(c).toString();
    }

    public static String concatIntMiddle(int len, String prefix, int value) {
        return new StringBuilder(len).append(prefix).append(value).toString();
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatStrInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * String.valueOf turns null into "null", so lengthPlus(null, 3) returns 7 rather than
     * throwing.
     */
    public static int lengthPlus(String value, int plus) {
        return String.valueOf(value).length() + plus;
    }

    public static StringBuilder newBuilder(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder newBuilderFour(int len, String a, String b, String c, String d) {
        return new StringBuilder(len).append(a).append(b).append(c).append(d);
    }

    public static String concatMixed(int len, String a, int b, String c, int d) {
        return new StringBuilder(len).append(a).append(b).append(c).append(d).toString();
    }

    /**
     * The map receives mapKey and mapValue only if neither o.a call throws first.
     */
    public static void putValidated(String key, String msg, m42 value,
                                    String tag, LinkedHashMap map, String mapKey, m42 mapValue) {
        o.a(key, msg);
        o.a(value, tag);
        map.put(mapKey, mapValue);
    }

    /**
     * The Parcel is recycled after its binder is read, so callers must not use it again.
     */
    public static c.d.b.a.c.a_2 readBinderInterface(Parcel parcel) {
        c.d.b.a.c.a_2 binder = c.d.b.a.c.a_2.a_3.a(parcel.readStrongBinder());
        parcel.recycle();
        return binder;
    }

    /**
     * Returns the exception instead of throwing it, so the caller has to throw the result.
     */
    public static RemoteException logAndCreateRemoteException(String msg, Throwable cause) {
        o.c(msg, cause);
        return new RemoteException();
    }

    /**
     * Appends the parser's position description and then the suffix to the given builder, which
     * keeps that text for any later use.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendViewInfo(RecyclerView rv, StringBuilder sb) {
        sb.append(rv.toString());
        return sb.toString();
    }

    public static String appendBoth(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
