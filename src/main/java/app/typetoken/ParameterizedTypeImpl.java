package app.typetoken;

import java.lang.reflect.Type;

/**
 * Type name made from a raw class plus an argument list. Kind 3 is a leaf written as the bare
 * class name. Kind 1 makes appendTo throw.
 */
public final class ParameterizedTypeImpl implements Type
{
    public final int kind;
    public final Class rawClass;
    public final TypeArguments typeArguments;

    public ParameterizedTypeImpl(int k, Class p)
    {
        kind = k;
        rawClass = p;
        typeArguments = TypeArguments.EMPTY;
    }

    /**
     * Appends in generic syntax. For example, raw java.util.Map with leaf arguments for int and
     * long gives "java.util.Map<int,long>".
     */
    public final StringBuilder appendTo(StringBuilder v)
    {
        int k = kind;
        if (k == 1)
        {
            throw null;
        }
        if (k != 3)
        {
            v.append(rawClass.getName());
            TypeArguments a = typeArguments;
            int c = a.types.length;
            if (c > 0)
            {
                v.append('<');
                for (int i = 0; i < c; ++i)
                {
                    if (i > 0)
                        v.append(',');
                    ParameterizedTypeImpl t = (0 <= i && i < a.types.length) ? a.types[i] : null;
                    v = t.appendTo(v);
                }
                v.append('>');
            }
            return v;
        }
        v.append(rawClass.getName());
        return v;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
            return true;
        if (o == null || o.getClass() != ParameterizedTypeImpl.class)
            return false;
        ParameterizedTypeImpl t = (ParameterizedTypeImpl) o;
        // Raw classes compare by identity, so the same class loaded twice is unequal.
        return t.rawClass == rawClass && typeArguments.equals(t.typeArguments);
    }

    @Override
    public int hashCode()
    {
        // Consistent with equals: equal raw classes share a name, and equal argument lists share a
        // hash.
        return rawClass.getName().hashCode() + typeArguments.hash;
    }

    @Override
    public String toString()
    {
        return appendTo(new StringBuilder()).toString();
    }
}
