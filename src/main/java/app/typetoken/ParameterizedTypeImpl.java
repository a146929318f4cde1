/*
 * Represents a reflective type as a raw class plus a list of type arguments, with kind deciding
 * how it is printed. Equality and hashing use only the raw class and the arguments, not kind, so
 * kind 3 and kind 5 instances for the same class are equal. Every instance built by this
 * constructor has no arguments.
 */
package app.typetoken;

import java.lang.reflect.Type;

public final class ParameterizedTypeImpl implements Type
{
    public final int kind;
    public final Class rawClass;
    public final TypeArguments typeArguments;

    public ParameterizedTypeImpl(int kind, Class rawClass)
    {
        this.kind = kind;
        this.rawClass = rawClass;
        typeArguments = TypeArguments.EMPTY;
    }

    public final StringBuilder appendTo(StringBuilder sb)
    {
        if (kind == 1)
        {
            throw null;
        }
        // Kind 3 prints just the class name; other kinds add any arguments in angle brackets, as
        // in java.util.Map<java.lang.String,java.lang.Integer>.
        if (kind != 3)
        {
            sb.append(rawClass.getName());
            TypeArguments args = typeArguments;
            int count = args.types.length;
            if (count > 0)
            {
                sb.append('<');
                for (int i = 0; i < count; ++i)
                {
                    if (i > 0)
                        sb.append(',');
                    ParameterizedTypeImpl type = (0 <= i && i < args.types.length) ? args.types[i] : null;
                    sb = type.appendTo(sb);
                }
                sb.append('>');
            }
            return sb;
        }
        sb.append(rawClass.getName());
        return sb;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
            return true;
        if (o == null || o.getClass() != ParameterizedTypeImpl.class)
            return false;
        ParameterizedTypeImpl other = (ParameterizedTypeImpl) o;
        return other.rawClass == rawClass && typeArguments.equals(other.typeArguments);
    }

    @Override
    public int hashCode()
    {
        // Consistent with equals, since equal instances share the raw class name and the argument
        // hash.
        return rawClass.getName().hashCode() + typeArguments.hash;
    }

    @Override
    public String toString()
    {
        return appendTo(new StringBuilder()).toString();
    }
}
