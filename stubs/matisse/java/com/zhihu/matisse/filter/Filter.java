// Stand-in for Matisse (not served): a rule that can refuse a picked item. Android's own picker,
// which the stand-in uses, applies no such rules, so filters are accepted but never run.
package com.zhihu.matisse.filter;

import android.content.Context;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import java.util.Set;

public abstract class Filter {

    /** Bytes in a kilobyte, for size limits. */
    public static final int K = 1024;

    /** The types this filter looks at. */
    protected abstract Set<MimeType> constraintTypes();

    /** Why the item cannot be picked, or null when it can. */
    public abstract IncapableCause filter(Context context, Item item);
}
