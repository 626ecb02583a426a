/*
 * Contract for a source that supplies personal-space items as a Kotlin Flow, where each emission
 * is a whole list of MySpaceItem.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler;

import java.util.List;

import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.FlowPreview;
import kotlinx.coroutines.flow.Flow;

import app.departure.MySpaceItem;

public interface MySpaceDataSource {
    @ExperimentalCoroutinesApi
    @FlowPreview
    @org.jetbrains.annotations.NotNull
    Flow<List<MySpaceItem>> getData();
}
