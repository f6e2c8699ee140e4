/*
 * Callback receiving the chosen ApiModel, or null, with its position.
 */
package app.ui;

import com.bramerel.cut.erase.background.Model.ApiModel;

public interface ApiModelListener {

    void onModelSelected(ApiModel apiModel, int position);
}
