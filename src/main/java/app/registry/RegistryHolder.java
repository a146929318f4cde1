/*
 * Holds one shared static set of keys and one replaceable static list.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class RegistryHolder {

    public static final HashSet keys = new HashSet();

    public static ArrayList items = new ArrayList();

}
