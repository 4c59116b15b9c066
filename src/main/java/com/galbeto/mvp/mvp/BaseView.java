package com.galbeto.mvp.mvp;

/**
 * Marker for a view that a presenter of type P drives.
 */
public interface BaseView<P> {
}
