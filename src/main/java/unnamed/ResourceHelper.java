/*
 * Looks up resource ids and strings by name through a context and package name stored statically
 * by init, which must run before any other call or the static context is null.
 */
package unnamed;

import android.content.Context;

public abstract class ResourceHelper {
    public static Context context;
    public static String packageName;

    public static Context getContext() {
        return context;
    }

    public static int getLayoutId(String name) {
        // getIdentifier returns 0 when no resource of that name and type exists.
        return context.getResources().getIdentifier(name, "layout", packageName);
    }

    public static String getStringValue(String name) {
        // A name that resolves to id 0 makes getString throw Resources.NotFoundException rather
        // than return null.
        String value = context.getResources().getString(getStringId(name));
        return value == null ? "" : value;
    }

    public static int getStringId(String name) {
        return context.getResources().getIdentifier(name, "string", packageName);
    }

    public static void init(Context context) {
        ResourceHelper.context = context;
        packageName = context.getPackageName();
    }

    public static int getIdResId(String name) {
        return context.getResources().getIdentifier(name, "id", packageName);
    }

    public static String getFormattedString(String name, Object... formatArgs) {
        String value = context.getResources().getString(getStringId(name), formatArgs);
        return value == null ? "" : value;
    }
}
