package inject;

// The one provider type of the transport graph; the other provider names extend it.
public interface Provider extends javax.inject.Provider {
}
