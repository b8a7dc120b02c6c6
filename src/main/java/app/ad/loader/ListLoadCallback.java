/*
 * Routes one JsonLoader reply for one manager: success text goes to the owner's parseResponse, and
 * an error is logged and ends with the manager's notifyResult.
 */
package app.ad.loader;

import com.jalmelio.golden.util.AdStatUtil;

class ListLoadCallback implements JsonLoader.Listener{

	final ListAdLoader owner;
	final AdLoadManager item;
	
	ListLoadCallback(ListAdLoader owner, AdLoadManager item) {
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public void onSuccess(String response) {
		this.owner.parseResponse(response, item);
	}

	@Override
	public void onError(int statusCode, String content) {
		AdStatUtil.log("FAIL-->" + statusCode + " str-->" + content, owner.context);
		item.notifyResult();
	}

}
