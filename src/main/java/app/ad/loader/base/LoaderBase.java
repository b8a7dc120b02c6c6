package app.ad.loader.base;

/**
 * A loader whose release() starts the requests added to it.
 */
public abstract class LoaderBase {
    public abstract void release();
}
