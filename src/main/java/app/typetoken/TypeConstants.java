/*
 * Builds, when the class loads, a lookup from ClassKey to a shared type instance for the eight
 * primitive types, void and Object. The primitives and void use kind 3, while Object uses kind 5
 * and is also kept as OBJECT_TYPE.
 */
package app.typetoken;

import app.json.ClassKey;

import java.io.Serializable;
import java.util.HashMap;

public final class TypeConstants implements Serializable
{
    public static final ParameterizedTypeImpl OBJECT_TYPE;

    /**
     * Ten entries are stored, below the resize threshold of 12 for capacity 16 at the default load
     * factor.
     */
    public static final HashMap typeByClass = new HashMap(16);

    static
    {
        ParameterizedTypeImpl[] primitives = {
            new ParameterizedTypeImpl(3, Boolean.TYPE),
            new ParameterizedTypeImpl(3, Byte.TYPE),
            new ParameterizedTypeImpl(3, Short.TYPE),
            new ParameterizedTypeImpl(3, Character.TYPE),
            new ParameterizedTypeImpl(3, Integer.TYPE),
            new ParameterizedTypeImpl(3, Long.TYPE),
            new ParameterizedTypeImpl(3, Float.TYPE),
            new ParameterizedTypeImpl(3, Double.TYPE),
        };
        for (int i = 0; i < primitives.length; ++i)
        {
            ParameterizedTypeImpl type = primitives[i];
            typeByClass.put(new ClassKey(type.rawClass), type);
        }
        typeByClass.put(new ClassKey(Void.TYPE), new ParameterizedTypeImpl(3, Void.TYPE));
        typeByClass.put(new ClassKey(Object.class), OBJECT_TYPE = new ParameterizedTypeImpl(5, Object.class));
    }
}
