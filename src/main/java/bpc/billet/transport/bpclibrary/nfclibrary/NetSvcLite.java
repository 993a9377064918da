/*
 * Builds, once per process, two HTTP clients against the controller's base URL: a public one that
 * only adds common headers, and an authorised one that also adds a bearer token. The authorised
 * client carries a callback that fetches a new token with the stored username and password and
 * hands back a rebuilt request. requestQr posts a QrRequest through the authorised client, and
 * CallbackAdapter turns each outcome into either a body or a NetError for ResultCallback. The
 * token lives in the shared controller, so a token stored by the callback is read by the next
 * bearer header.
 */
package bpc.billet.transport.bpclibrary.nfclibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import j.a0;
import j.b0;
import j.c0;
import j.e0;
import j.g0;
import j.x;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import m.u;

import org.json.JSONObject;

class NetSvcLite {
	private static NetSvcLite instance;
	private final u authRetrofit, publicRetrofit;
	private final NfcHceController settings;

	/**
	 * The first caller's context decides which controller the shared instance keeps; contexts
	 * passed later are ignored.
	 */
	static synchronized public NetSvcLite getInstance(Context context) {
		if (instance == null)
			instance = new NetSvcLite(context);
		return instance;
	}

	NetSvcLite(Context context) {
		settings = NfcHceFactory.getController(context);

		// Held as variables so the same header step is added to both clients.
		x commonHeaders = this::addCommonHeaders;

		x authHeader = this::addAuthHeader;


		j.b_2 auth = new j.b_2() {
			@Override
			public c0 a(g0 route, e0 response) {
				// Without stored credentials no token can be requested, so null is returned
				// instead of a request.
				if (TextUtils.isEmpty(settings.getUsername()) || TextUtils.isEmpty(settings.getPassword()))
					return null;

				u publicMtRetrofit = publicRetrofit;

				ApiService publicApiService = publicMtRetrofit.b(ApiService.class);
				// Goes through the public client, which lacks this callback and the bearer header,
				// and runs synchronously on the calling thread. Grant type, scope and the Basic
				// client credentials are fixed.
				m.t<TokenResponse> authResponse = publicApiService.requestToken(settings.getUsername(), settings.getPassword(),
						"password", "read+write+trust", "Basic "  + settings.getClientCredentials()).f();

				if (!authResponse.e() || authResponse.a() == null)
					return null;

				// Stored in the controller, where addAuthHeader reads it.
				settings.setAccessToken(authResponse.a().accessToken);

				// Returns a rebuilt copy of the request taken from the response.
				return response.A0().h().b();
			}
		};

		d.a.d.f_2 gson = new d.a.d.g_2().b();
		j.j0.a logs = new j.j0.a(message -> Log.d("NET SVC LITE", message));
		logs.d(j.j0.a.a_2.BASIC);

		a0 authClient = new a0.a()
				.d(null)
				.e(15, TimeUnit.SECONDS)
				.P(15, TimeUnit.SECONDS)
				.M(15, TimeUnit.SECONDS)
				.L(Collections.singletonList(b0.HTTP_1_1))
				.f(new j.k_2(0, 5, TimeUnit.MINUTES))
				.N(true)
				.b(auth)
				.a(authHeader)
				.a(commonHeaders)
				.a(logs)
				.c();
		authClient.v().j(2);

		authRetrofit = new u.b_2()
				.b(settings.getBaseUrl() + "/")
				.a(m.z.a.a.g(gson))
				.f(authClient)
				.d();

		a0 publicClient = new a0.a()
				.d(null)
				.e(15, TimeUnit.SECONDS)
				.P(15, TimeUnit.SECONDS)
				.M(15, TimeUnit.SECONDS)
				.L(Collections.singletonList(b0.HTTP_1_1))
				.f(new j.k_2(0, 5, TimeUnit.MINUTES))
				.N(true)
				.a(commonHeaders)
				.a(logs)
				.c();
		publicClient.v().j(1);

		publicRetrofit = new u.b_2()
				.b(settings.getBaseUrl() + "/")
				.a(m.z.a.a.f())
				.f(publicClient)
				.d();

	}

	/**
	 * Rebuilds each request with these four headers, with user agent and host taken from the
	 * controller, and passes it on.
	 */
	private e0 addCommonHeaders(x.a chain) {
		c0 newRequest = chain.n().h()
				.a("Accept-Language", "en")
				.a("Accept", "*/*")
				.a("User-agent", settings.getUserAgent())
				.a("Host", settings.getHost())
				.b();
		return chain.a(newRequest);
	}

	/**
	 * The token is read on every request, so a token stored after a refresh is used at once.
	 */
	private e0 addAuthHeader(x.a chain) {
		c0 newRequest = chain.n().h()
				.a("Authorization", "Bearer " + settings.getAccessToken())
				.b();
		return chain.a(newRequest);
	}


	// Call API methods

	m.d_2<QrResponse> requestQr(long operatorId, final ResultCallback<QrResponse> callback) {
		m.d_2<QrResponse> call = authRetrofit.b(ApiService.class).getQr(new QrRequest(operatorId));
		call.r0(new CallbackAdapter<QrResponse>(callback));
		return call;
	}

	// Json DTOs

	@Keep
	private static class QrRequest {
		/**
		 * Fixed values; extOrderNumber and terminalDate are set when the object is built, so each
		 * request gets a new UUID and the current device time with a numeric zone offset such as
		 * +0300.
		 */
		private String alias = "qr";
		private String amount = "0";
		private String extOrderNumber = UUID.randomUUID().toString();
		private String terminalDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date());
		private IdTag idtag;

		@Keep
		private static class IdTag {
			public String id;
			public IdTag(long operatorId) {
				// Sent as a decimal string; for example, operator 42 becomes "42".
				this.id = "" + operatorId;
			}
		}

		public QrRequest(long operatorId) {
			this.idtag = new IdTag(operatorId);
		}
	}

	@Keep
	static class QrResponse {
		String qr;
	}

	public static class TokenResponse {
		@d.a.d.y.c_2("access_token")
		@d.a.d.y.a
		String accessToken;
	}

	// Interfaces

	interface ResultCallback<T> {
		void onResult(T response, NetError err);
	}

	interface ApiService {
		@m.a0.o("api/v2/qr")
		m.d_2<QrResponse> getQr(@m.a0.a QrRequest request);

		@m.a0.e_2
		@m.a0.o("oauth/token")
		m.d_2<TokenResponse> requestToken(@m.a0.c_2("username") String username,
									 @m.a0.c_2("password") String password,
									 @m.a0.c_2("grant_type") String grantType,
									 @m.a0.c_2("scope") String scope,
									 @m.a0.i_2("Authorization") String authHeader);
	}

	// Internal classes

	private static class CallbackAdapter<T> implements m.f_2<T> {
		private final ResultCallback<T> callback;
		private CallbackAdapter(ResultCallback<T> callback) {
			this.callback = callback;
		}

		@Override
		public void a(m.d_2<T> call, m.t<T> response) {
			// A cancelled call reports nothing here, while the failure path reports a cancelled
			// error.
			if (call.s())
				return; // cancelled

			if (callback == null)
				return;

			if (response.e()) {
				callback.onResult(response.a(), null);
				return;
			}

			int statusCode = response.b();
			NetError err;

			try {
				// An absent or empty error body makes the JSON parse throw, so it is reported as a
				// parse failure with the HTTP status. Missing fields become "" or 0 through
				// optString and optInt.
				String errorBody = response.d() == null ? "" : response.d().s();
				JSONObject json = new JSONObject(errorBody);
				String errorMessage = json.optString("error");
				String backendMessage = json.optString("message");
				int code = json.optInt("code");
				err = NetError.backend(statusCode, code, backendMessage, errorMessage);
			}
			catch (Exception e) {
				err = NetError.parseFailure(statusCode, e.getMessage());
			}

			callback.onResult(null, err);
		}

		@Override
		public void b(m.d_2<T> call, Throwable t) {
			if (callback == null)
				return;

			if (call.s())
				callback.onResult(null, NetError.cancelled());
			else
				callback.onResult(null, NetError.network(t.getMessage()));
		}
	}

}
