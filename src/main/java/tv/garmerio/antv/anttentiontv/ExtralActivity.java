/*
 * Reuses BlogActivity's web screen and changes only the start address it loads, which is set at
 * construction.
 */
package tv.garmerio.antv.anttentiontv;

/**
 * Extra screen: BlogActivity's full-screen web view, started on the channel site's extra page.
 */
public class ExtralActivity extends BlogActivity {

    public ExtralActivity() {
        myUrlBlog = "http://channels.example/extra/";
    }
}
