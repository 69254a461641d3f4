package app.theme;

import static org.junit.Assert.assertEquals;

import androidx.databinding.MergedDataBinderMapper;

import com.model.creative.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeLayoutMapTest {
    @Test
    public void theAppsMapperFindsAThemeStoreLayoutByItsRootTag() {
        MergedDataBinderMapper mapper = new MergedDataBinderMapper();
        mapper.addMapper(new com.model.creative.launcher.DataBinderMapperImpl());
        assertEquals(R.layout.mine_tab_activity, mapper.getLayoutId("layout/mine_tab_activity_0"));
        assertEquals(R.layout.wallpaper_preview_bottom_bar_layout, mapper.getLayoutId("layout/wallpaper_preview_bottom_bar_layout_0"));
        assertEquals(0, mapper.getLayoutId("layout/no_such_layout_0"));
    }
}
