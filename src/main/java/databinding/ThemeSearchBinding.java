/*
 * Holds the search page's input field, clear control, history and default-content areas, and
 * result list. Each is found once by id under root, after the base constructor has run.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.databinding.NoVariableBinding;
import com.welrovan.theme.R;

/** The binding of layout/theme_lib_search_layout.xml, the theme search. */
public class ThemeSearchBinding extends NoVariableBinding {
    public final EditText searchInput;
    /**
     * This field is typed as a plain View, so the layout may use any widget here. Callers can rely
     * only on View methods for it.
     */
    public final View clearButton;
    public final LinearLayout historyLayout;
    public final View defaultContent;
    public final RecyclerView resultList;

    public ThemeSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        searchInput = root.findViewById(R.id.search_input);
        clearButton = root.findViewById(R.id.clear_button);
        historyLayout = root.findViewById(R.id.history_layout);
        defaultContent = root.findViewById(R.id.default_content);
        resultList = root.findViewById(R.id.result_list);
    }
}
