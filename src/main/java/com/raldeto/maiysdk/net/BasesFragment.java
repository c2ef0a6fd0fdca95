package com.raldeto.maiysdk.net;

/**
 * The pages' base: BasesNoFragment's wiring plus the lazy-load flags the pages set.
 */
public abstract class BasesFragment<T extends BasePresenter> extends BasesNoFragment<T> {
    protected boolean isPrepared;
    protected boolean isVisible;
    protected boolean isFirstLoad;
}
