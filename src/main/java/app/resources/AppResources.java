/*
 * Non-instantiable holder exposing one mutable static int id through a nested class.
 */
package app.resources;

/**
 * Resource id holder.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class IdResources {
        public static int idValue = 2131297057;

        private IdResources() {
        }
    }
}
