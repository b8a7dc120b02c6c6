package app.resource;

import com.library.auth.pojo.AuthPOJO;

/**
 * Result of a third-party sign-in or share.
 */
public interface AuthCallback {

	void onSuccess(AuthPOJO pojo);

	void onFail(AuthPOJO pojo);

	void onCancel();
}
