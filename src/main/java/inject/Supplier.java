package inject;

public interface Supplier extends Provider {
}
