package com.vallaria.tracrev.util;

import T0.a_2;

/**
 * Adds nothing to its parent. All behaviour comes from the superclass.
 */
public class GlideAppModule extends a_2 {}
