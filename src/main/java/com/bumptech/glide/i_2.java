package com.bumptech.glide;

// Registry.MissingComponentException, as the load error names it.
public class i_2 extends Registry.MissingComponentException {

    public i_2(String message) {
        super(message);
    }
}
