/*
 * Draws the genre results screen from a back-stack entry. It reads four values from the entry's
 * argument bundle and passes them, with the focus colour fixed at construction, to
 * GenreResultsScreen.
 */
package app.navigation;

import android.os.BaseBundle;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.ui.Screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Content for genre_results: genreId and genreName from the path, filter and year from the query
 * part, both null when not given.
 */
public final class GenreRouteContent implements Function4 {
    public final NavHostController navController;
    public final long color;

    public GenreRouteContent(NavHostController navController, long color) {
        this.navController = navController;
        this.color = color;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changedFlags) {
        BaseBundle arguments = ((NavBackStackEntry) entry).getArguments();
        // Without a bundle, or without the key, genreId and genreName become empty strings. filter
        // and year instead stay null in those cases, so null reaches the screen.
        String genreId = arguments != null ? arguments.getString("genreId", "") : "";
        String genreName = arguments != null ? arguments.getString("genreName", "") : "";
        String filter = arguments != null ? arguments.getString("filter") : null;
        String year = arguments != null ? arguments.getString("year") : null;
        Screens.GenreResultsScreen(this.navController, genreId, genreName, filter, year, this.color, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
