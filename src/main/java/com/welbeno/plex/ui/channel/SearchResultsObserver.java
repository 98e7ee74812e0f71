/*
 * Replaces the search adapter's full item list with a sorted copy of the new results. Each Channel
 * is wrapped in a ResultItem, the wrapped list is sorted with ChannelComparator, and then allItems
 * is cleared and refilled.
 */
package com.welbeno.plex.ui.channel;

import app.channel.ChannelComparator;

import com.evnozo.core.repository.entity.Channel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchResultsObserver extends Lambda implements Function1 {
    public final SearchActivity activity;

    public SearchResultsObserver(SearchActivity searchActivity) {
        super(1);
        this.activity = searchActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        List<Channel> list = (List) t;
        Intrinsics.checkNotNullParameter(list, "list");
        SearchActivity.ResultAdapter adapter = this.activity.getAdapter();
        // The list is presized to the input's size, or to 10 when the input is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Channel channel : list) {
            arrayList.add(new SearchActivity.ResultItem(channel));
        }
        // sortedWith returns a new list and leaves its input untouched. Its sort is stable, so
        // items the comparator ranks equal keep their input order.
        List sortedWith = CollectionsKt.sortedWith(arrayList, new ChannelComparator());
        Objects.requireNonNull(adapter);
        // Clearing first makes this a full replacement, so earlier results never mix with new
        // ones. Only allItems changes here.
        adapter.allItems.clear();
        adapter.allItems.addAll(sortedWith);
        return Unit.INSTANCE;
    }
}
