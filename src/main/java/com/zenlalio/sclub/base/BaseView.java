package com.zenlalio.sclub.base;

/**
 * Marker for the views that presenters talk to.
 */
public interface BaseView {
}
