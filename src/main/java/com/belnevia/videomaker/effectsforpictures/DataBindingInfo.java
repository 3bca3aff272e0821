/*
 * Declares an empty class with no fields or methods.
 */
package com.belnevia.videomaker.effectsforpictures;

public class DataBindingInfo {
}
