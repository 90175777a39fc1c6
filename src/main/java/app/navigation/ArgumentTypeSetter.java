package app.navigation;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets the type of one navigation argument, chosen by {@code id}: 6 (is4k) is a boolean; 0
 * (filter) and 1 (year) are optional query strings, null when not given; every other id (27
 * genreId, 28 genreName, 29 and 5 itemId, 2 actorName) is a required string.
 */
public final class ArgumentTypeSetter implements Function1 {
    public final int id;

    public ArgumentTypeSetter(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        NavArgumentBuilder builder = (NavArgumentBuilder) obj;
        switch (this.id) {
            case 6:
                builder.setType(NavType.BoolType);
                break;
            case 0:
            case 1:
                builder.setType(NavType.StringType);
                builder.setNullable(true);
                builder.setDefaultValue(null);
                break;
            default:
                builder.setType(NavType.StringType);
                break;
        }
        return Unit.INSTANCE;
    }
}
