/*
 * Looks up Android resource identifiers by name at run time instead of through compile-time R
 * constants. setContext must run first. Each single-argument getResourceX method passes a fixed
 * type string and the context's package name to Resources.getIdentifier, which returns 0 when no
 * resource of that name and type exists. getDimensionPixelSize builds on the same lookup and then
 * reads the dimension's value.
 */
package org.garlebex.resfix;

import android.content.Context;

public class ResFix {
    /**
     * Null until setContext runs, and every lookup dereferences it, so any call before setContext
     * throws NullPointerException.
     */
    private static Context context;

    public static void setContext(Context context) {
        ResFix.context = context;
    }

    /**
     * className is the resource type, not a Java class: getResourceId("layout", "main") resolves
     * the layout named main in the app's own package.
     */
    public static int getResourceId(String className, String name) {
        return context.getResources().getIdentifier(name, className, context.getPackageName());
    }

    /**
     * The single-argument lookups below differ only in the type string they pass; here it is "id",
     * for view and item ids.
     */
    public static int getResourceId(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getResourceDrawable(String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getResourceString(String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static int getResourceLayout(String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getResourceDimen(String name) {
        return context.getResources().getIdentifier(name, "dimen", context.getPackageName());
    }

    public static int getResourceStyle(String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    public static int getResourceColor(String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    public static int getResourceAttr(String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    public static int getResourceInteger(String name) {
        return context.getResources().getIdentifier(name, "integer", context.getPackageName());
    }

    public static int getResourceBool(String name) {
        return context.getResources().getIdentifier(name, "bool", context.getPackageName());
    }

    public static int getResourceAnim(String name) {
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }

    public static int getResourceArray(String name) {
        return context.getResources().getIdentifier(name, "array", context.getPackageName());
    }

    public static int getResourceMenu(String name) {
        return context.getResources().getIdentifier(name, "menu", context.getPackageName());
    }

    public static int getResourceXML(String name) {
        return context.getResources().getIdentifier(name, "xml", context.getPackageName());
    }

    public static int getResourceAnimator(String name) {
        return context.getResources().getIdentifier(name, "animator", context.getPackageName());
    }

    public static int getResourceMipmap(String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    public static int getResourcePlurals(String name) {
        return context.getResources().getIdentifier(name, "plurals", context.getPackageName());
    }

    public static int getResourceRaw(String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    /**
     * An unknown name gives id 0, and getDimensionPixelSize then throws
     * Resources.NotFoundException. Otherwise the dimension is converted to whole pixels for the
     * current display.
     */
    public static int getDimensionPixelSize(String className, String dimenName) {
        int id = context.getResources().getIdentifier(dimenName, className, context.getPackageName());
        return context.getResources().getDimensionPixelSize(id);
    }
}
