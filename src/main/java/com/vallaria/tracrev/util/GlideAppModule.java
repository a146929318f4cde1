/*
 * Empty AppGlideModule subclass that overrides nothing and keeps every Glide default.
 */
package com.vallaria.tracrev.util;

import com.bumptech.glide.module.AppGlideModule;

public class GlideAppModule extends AppGlideModule {}
