package app.typetoken;

/**
 * The hash is computed once at construction, so entries must not be replaced after that.
 */
public final class TypeArguments
{
    public static final TypeArguments EMPTY;
    public final int hash;
    public final ParameterizedTypeImpl[] types;

    static
    {
        ParameterizedTypeImpl[] f = new ParameterizedTypeImpl[0];
        EMPTY = new TypeArguments(f);
    }

    public TypeArguments(ParameterizedTypeImpl[] p)
    {
        types = p;
        int l = p.length;
        // Starts at 1 and adds each element's hash, so order does not change it. For example,
        // [A,B] and [B,A] hash alike but are not equal.
        int h = 1;
        for (int i = 0; i < l; ++i)
            h += types[i].hashCode();
        hash = h;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
            return true;
        if (o == null || o.getClass() != TypeArguments.class)
            return false;
        TypeArguments t = (TypeArguments) o;
        int l = types.length;
        if (l != t.types.length)
            return false;
        for (int i = 0; i < l; ++i)
            if (!t.types[i].equals(types[i]))
                return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        return hash;
    }

    @Override
    public String toString()
    {
        // An empty list prints nothing rather than "<>".
        if (types.length == 0)
            return "";
        StringBuilder v = new StringBuilder();
        v.append('<');
        for (int i = 0, l = types.length; i < l; ++i)
        {
            if (i > 0)
                v.append(',');
            v = types[i].appendTo(v);
        }
        return v.append('>').toString();
    }
}
