/*
 * Groups a context with a list of AdLoadManager instances.
 */
package app.ad.loader.base;

import android.content.Context;

import app.ad.loader.AdLoadManager;

import java.util.ArrayList;
import java.util.List;

public class LoaderContainer {
    public Context context;
    public List<AdLoadManager> loaders =new ArrayList<>();
}
