/*
 * Looks up localized strings by key from the CVCalcResource bundle, which the static initializer
 * loads once for the locale LocaleHelper reports.
 */
package com.tf.cvcalc.doc;

import com.tf.common.i18n.LocaleHelper;
import com.tf.common.util.StringBundle;

public class CVCalcResource {

    private static StringBundle bundle;

    static {
        // need to init the bundle in order to work properly.
        CVCalcResource.loadBundle(CVCalcResource.class.getClassLoader());
    }

    /**
     * Every lookup goes to the bundle loaded during class initialization.
     */
    public static String getString(String key) {
        return bundle.getString(key);
    }

    private static void loadBundle(ClassLoader loader) {
        // Once the bundle is set, later calls do nothing, so it keeps its first locale.
        if (bundle == null) {
            synchronized (CVCalcResource.class) {
                bundle = StringBundle.getBundle("com.tf.cvcalc.doc.resources.CVCalcResource", LocaleHelper.getLocale(), loader);
            }
        }
    }
}
