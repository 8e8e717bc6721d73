/*
 * Empty class with no fields or methods, so it holds no configuration state.
 */
package com.dordedor.carmageddonracer.model.config;

public class Mode {
}
