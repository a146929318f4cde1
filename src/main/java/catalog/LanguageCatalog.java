package catalog;

import inject.Provider;

// Library role only (the transport graph's provider of its startup worker); the report fields are the SDK's.
public class LanguageCatalog implements Provider {

    @Override
    public Object get() {
        return null;
    }
}
