/*
 * Handles quick-action menu clicks on an item in a PagedViewWithDraggableItems. The package name
 * comes from the item's component or shortcut, depending on its type. The action id then picks app
 * details (101), uninstall (103) or positioning the app (118), and other ids do nothing.
 */
package com.model.creative.launcher;

import android.view.View;

import com.model.creative.launcher.widget.QuickAction;

final class IconActionsListener implements SetDefaultLauncherDialog$OnGoButtonOnclickListener,
								   QuickAction.OnActionListener {
	final Object pagedView;
	final Object itemInfo;

	public IconActionsListener(Object pagedViewWithDraggableItems, Object itemInfo) {
		super();
		this.pagedView = pagedViewWithDraggableItems;
		this.itemInfo = itemInfo;
	}

	@Override
	public void onActionClick(View view, int actionId, Object dragObject) {
		ItemInfo info = ItemInfo.class.cast(this.itemInfo);
		DropTarget$DragObject dropDragObject = (DropTarget$DragObject) dragObject;
		String pkgname = null;
		// An exception, or an item of another type, leaves pkgname null, which makes 101 and 103
		// no-ops.
		try {
			if(info instanceof AppInfo) {
				pkgname = ((AppInfo)info).componentName.getPackageName();
			} else if(info instanceof ShortcutInfo) {
				pkgname = ((ShortcutInfo)info).getPackageName();
			} else if(info instanceof PendingAddItemInfo) {
				pkgname = ((PendingAddItemInfo)info).componentName.getPackageName();
			}
		} catch (Exception e) {
		}
		PagedViewWithDraggableItems items = (PagedViewWithDraggableItems) this.pagedView;
		switch(actionId) {
			case 101: {
				if(pkgname != null) {
					LauncherUtils.viewAppDetail(PagedViewWithDraggableItems.getLauncher(items), pkgname);
				}
				break;
			}
			case 103: {
				if(pkgname != null) {
					LauncherUtils.uninstallApp(PagedViewWithDraggableItems.getLauncher(items), pkgname);
				}
				break;
			}
			// Positioning uses the component key, not pkgname, so it runs even when no package
			// name was found.
			case 118: {
				PagedViewWithDraggableItems.getLauncher(items).positioningApp(Utilities.IS_OS14_LAUNCHER,
																					   info.toComponentKey());
				break;
			}
		}
	}
}
