/*
 * Holds an ordered array of argument types with a hash computed once at construction, and EMPTY is
 * shared when there are none. equals compares the elements one by one in order, and toString
 * renders the list in angle brackets, or as an empty string when there are no elements.
 */
package app.typetoken;

public final class TypeArguments
{
    public static final TypeArguments EMPTY;
    public final int hash;
    public final ParameterizedTypeImpl[] types;

    static
    {
        EMPTY = new TypeArguments(new ParameterizedTypeImpl[0]);
    }

    public TypeArguments(ParameterizedTypeImpl[] types)
    {
        this.types = types;
        int length = types.length;
        // The hash starts at 1 and adds each element's hash, so EMPTY's hash is 1 and reordering
        // elements leaves the hash unchanged, though equals does compare in order.
        int sum = 1;
        for (int i = 0; i < length; ++i)
            sum += types[i].hashCode();
        hash = sum;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
            return true;
        if (o == null || o.getClass() != TypeArguments.class)
            return false;
        TypeArguments other = (TypeArguments) o;
        int length = types.length;
        if (length != other.types.length)
            return false;
        for (int i = 0; i < length; ++i)
            if (!other.types[i].equals(types[i]))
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
        if (types.length == 0)
            return "";
        StringBuilder sb = new StringBuilder();
        sb.append('<');
        for (int i = 0, length = types.length; i < length; ++i)
        {
            if (i > 0)
                sb.append(',');
            sb = types[i].appendTo(sb);
        }
        return sb.append('>').toString();
    }
}
