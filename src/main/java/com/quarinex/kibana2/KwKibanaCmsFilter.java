/*
 * Decides which network requests and responses get reported for monitoring. It uses settings
 * loaded once from a remote config or, failing that, from a built-in JSON default. The constructor
 * hands a loader to the kibanaer's executor, and the loader fills the volatile fields that every
 * filter method reads. Until it finishes the switch stays false, so the host-based filters report
 * nothing. Settings are pulled from whitespace-stripped JSON text with regexes rather than by
 * walking the tree. filter4Trace combines the host blacklist, per-service lists of accepted codes
 * and the hand-written rule in matchSelfRule, with the full-report flag widening what passes.
 */
package com.quarinex.kibana2;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarinex.component.function.net.ApiClient;

import java.io.IOException;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class KwKibanaCmsFilter implements IKwKibanaFilter {
	private final KwKibanaer kibanaer;
	private final String configUrl;
	/**
	 * A null value is read as true when the batch timer starts.
	 */
	private final Boolean enableBatch;
	/**
	 * These settings are written by the loader run through runOnExecutor and read by the filter
	 * methods. Being volatile, each write is visible to readers on other threads.
	 */
	private volatile boolean mIsSwitchOn;
	private volatile boolean mIsFullReport;
	/**
	 * Whitespace-free config text, assigned after every other setting. filter4Trace searches it
	 * for per-service code lists.
	 */
	private volatile String mConfigJson;
	private volatile String mBlackDomain4Trace;
	private volatile String mWhiteDomain4Metric;
	private volatile String mFilterRegex;
	private volatile String mMatchRegex;

	public KwKibanaCmsFilter(KwKibanaer kibanaer, String configUrl, Boolean enableBatch) {
		this.kibanaer = kibanaer;
		this.configUrl = configUrl;
		this.enableBatch = enableBatch;
		fetchConfig();
	}

	private final void fetchConfig() {
		final KwKibanaer kibanaer = this.kibanaer;
		// With a null kibanaer nothing is loaded, so every setting keeps its default and the
		// switch stays off.
		if (kibanaer != null) {
			// Wrapped as a Kotlin Function0 so the executor API can invoke it; invoke only runs
			// load.
			final class ConfigLoader extends Lambda<Unit> implements Function0<Unit> {

				ConfigLoader() {
					super(0);
				}

				@Override
				public Unit invoke() {
					load();
					return Unit.INSTANCE;
				}

				public final void load() {
					try {
						String url = configUrl;
						JsonObject data;
						ConfigRespModel configModel;
						try {
							// A null URL skips the request, and an IOException or a null body
							// leads to the built-in default below.
							configModel = url != null ? ApiClient.create(KwCmsService.class).kwGetCmsConfig(url).execute()
									.body() : null;
						} catch (IOException e) {
							configModel = null;
						}
						if (configModel != null) {
							data = configModel.getData();
						} else {
							data = null;
						}

						// fall back to the built-in configuration when none could be loaded
						if (data == null) {
							// Used when there is no config URL, the request fails, the response
							// body is null, or it has no data.
							data = (new Gson()).fromJson(
							"{\"data\" : {"+ "\"monitor\" : {\"android_valid\":\"1\","
							+ "\"blackDomain\":[\"track.shopone.example\",\"track.shoptwo.example\",\"cms.shopone.example\",\"cms.shoptwo.example\",\"prism.shoptwo.example\",\"verifycode.shoptwo.example\"], \"domainConfig\":{\"user\":{\"codekey\":\"errno\", \"codes\":[\"0\", \"1024\", \"1028\", \"3520\",\"3358\",\"3501\",\"3339\",\"3345\",\"3541\",\"3341\"]},\"vc\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"102\",\"3337\",\"3349\",\"3358\",\"3520\"]},\"order\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"265\",\"273\",\"8193\"]},\"buy\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\",\"273\",\"21517\",\"21518\",\"8193\"]},\"recvaddr\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\",\"3490\",\"3488\"]},\"einvoice\":{\"codekey\":\"errno\", \"codes\":[\"0\"]},\"orderprocess\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"265\",\"273\"]},\"cart\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\"]},\"storeapp\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1\",\"2\",\"1024\"]},\"pay\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1\",\"1024\"]},\"activity\":{\"codekey\":\"code\", \"codes\":[\"1001\",\"0\"]},\"address\":{\"codekey\":\"errno\", \"codes\":[\"0\"]},\"item\": {\"codekey\": \"errcode\",\"codes\": [\"0\", \"3\",\"1345\"]},\"cmt\": {\"codekey\": \"code\",\"codes\": [\"1001\"]},\"attention\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"1024\"]},\"popmanage\": {\"codekey\": \"code\",\"codes\": [\"1001\"]},\"coc\": {\"codekey\": \"code\",\"codes\": [\"1001\"]},\"crm\": {\"codekey\": \"errno\",\"codes\": [\"0\"]},\"coupon\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"1024\",\"30741\",\"30736\"]},\"kapi\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"3\",\"6\",\"8\",\"9\"]},\"recommend\":{\"codekey\":\"errno\",\"codes\":[\"0\"]},\"category2\":{\"codekey\":\"errcode\",\"codes\":[\"0\"]},\"ase\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"promotion\":{\"codekey\":\"errno\",\"codes\":[\"0\"]},\"msg\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"priceapi\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"userinfo\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"tfcontent\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"ses\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"appart\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"api.appc\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"appdyn\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\",\"200402\"]},\"ask\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"subscriber\":{\"codekey\":\"code\",\"codes\":[\"0\",\"1\"]},\"appdata\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"cmt\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"yuyue\":{\"codekey\":\"code\",\"codes\":[\"1\",\"40004\",\"40001\",\"30024\",\"30009\",\"30002\",\"100001\"]},\"album\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"gravity\":{\"codekey\":\"code\",\"codes\":[\"1\",\"1024\"]},\"kcsp\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"ktalk\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"msgbox\":{\"codekey\":\"code\",\"codes\":[\"0\",\"100001\",\"3000501\",\"3000503\"]},\"rkhy\":{\"codekey\":\"code\",\"codes\":[\"10000\",\"1024\"]},\"links\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"meeting\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"ims\":{\"codekey\":\"code\",\"codes\":[\"0\"]}}}}}",
							ConfigRespModel.class).getData();
						}
						// Removing all whitespace lets the patterns below match whatever spacing
						// the source used. It also strips spaces inside values, so configured
						// domains and regexes cannot rely on whitespace.
						String json = KwKibanaConfig.INSTANCE.clearBlankWithRegex("\\s",
								data != null ? data.toString() : null);

						// group 1 holds the captured value of each setting
						mIsSwitchOn = Intrinsics.areEqual(
								KwKibanaConfig.INSTANCE.parseWithRegex(1, "\"android_valid\":\"(\\d)\"", json), "1");
						mIsFullReport = Intrinsics.areEqual(
								KwKibanaConfig.INSTANCE.parseWithRegex(1, "\"fullReport\":\"(\\d)\"", json), "1");
						// The lazy capture stops at the first closing bracket and keeps the quoted
						// entries, e.g. "track.shopone.example","track.shoptwo.example",… Hosts
						// are later searched in it as quoted strings.
						mBlackDomain4Trace = KwKibanaConfig.INSTANCE.parseWithRegex(1, "\"blackDomain\":\\[(.*?)\\]", json);
						mWhiteDomain4Metric = KwKibanaConfig.INSTANCE.parseWithRegex(1, "\"reqDomain\":\\[(.*?)\\]", json);
						// The capture ends at the first double quote, so a configured pattern
						// cannot contain one.
						mFilterRegex = KwKibanaConfig.INSTANCE.parseWithRegex(1, "\"filterregex\":\"(.*?)\"", json);
						mMatchRegex = KwKibanaConfig.INSTANCE.parseWithRegex(1, "\"matchregex\":\"(.*?)\"", json);
						// The batch timer is started only when monitoring is switched on.
						if (mIsSwitchOn) {
							String intervalStr = KwKibanaConfig.INSTANCE.parseWithRegex(1, "\"batchInterval\":(\\d*)", json);
							String numStr = KwKibanaConfig.INSTANCE.parseWithRegex(1, "\"batchNumber\":(\\d*)", json);
							IKwKibanaWorker worker = kibanaer.getKibanaWorker();
							if (worker != null) {
								Boolean enableBatch = KwKibanaCmsFilter.this.enableBatch;
								boolean enable = enableBatch == null ? true : enableBatch.booleanValue();
								// An empty or non-numeric capture makes toIntOrNull return null,
								// which keeps the defaults of 15 and 60.
								int interval = 15;
								if (intervalStr != null) {
									Integer parsed = StringsKt.toIntOrNull(intervalStr);
									if (parsed != null) {
										interval = parsed;
									}
								}

								int number = 60;
								if (numStr != null) {
									Integer parsed = StringsKt.toIntOrNull(numStr);
									if (parsed != null) {
										number = parsed;
									}
								}

								worker.kwStartBatchTimer(enable, interval, number);
							}

						}
						mConfigJson = json;
					} catch (Throwable thrown) {
						// rethrow never returns; the outer throw only tells the compiler this
						// branch ends.
						throw rethrow(thrown);
					}
				}

				// rethrows any exception unchanged, checked ones included
				private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
					// At the call site T is inferred as RuntimeException, and after erasure the
					// cast is unchecked. Checked exceptions therefore leave invoke undeclared.
					throw (T) thrown;
				}
			}

			kibanaer.runOnExecutor(new ConfigLoader());
		}
	}

	@Override
	public boolean filterSwitch() {
		return this.mIsSwitchOn;
	}

	@Override
	public boolean filter4Metric(String url) {
		// Requires a non-empty URL and the switch on.
		if (url != null && url.length() != 0 && this.mIsSwitchOn) {
			String host = Uri.parse(url).getHost();
			if (host == null || host.length() == 0) {
				return false;
			}
			if (!Intrinsics.areEqual(host,
					KwKibanaConfig.INSTANCE.getKIBANA_DOMAIN_PRISM())
					&& !Intrinsics.areEqual(host,
					KwKibanaConfig.INSTANCE.getKIBANA_DOMAIN_LOG_BEAT())) {
				// Quoting the host makes it match a whole entry only, so "shopone.example" is not
				// found in "track.shopone.example". Full report passes every host; otherwise the
				// host must be listed under reqDomain.
				String domainMate = "\"" + host + "\"";
				String result = KwKibanaConfig.INSTANCE.parseWithRegex(0,
						domainMate, this.mWhiteDomain4Metric);
				boolean whitelisted = result != null && result.length() != 0;
				return this.mIsFullReport || whitelisted;
			}
		}
		return false;
	}

	/**
	 * Returns null when the call is not traced, and 1 when its code is outside the accepted list
	 * or matchSelfRule holds. It returns 0 when the call passes only because full report is on.
	 */
	@Override
	public Integer filter4Trace(String url, String response,
								Request request) {
		if (!this.mIsSwitchOn) {
			return null;
		} else {
			String host = Uri.parse(url).getHost();
			if (host != null && host.length() != 0) {
				if (!Intrinsics.areEqual(host,
						KwKibanaConfig.INSTANCE.getKIBANA_DOMAIN_PRISM())
						&& !Intrinsics.areEqual(host,
						KwKibanaConfig.INSTANCE.getKIBANA_DOMAIN_LOG_BEAT())) {
					String hostMate = "\"" + host + "\"";
					String result = KwKibanaConfig.INSTANCE.parseWithRegex(0,
							hostMate, this.mBlackDomain4Trace);
					boolean blacklisted;
					if (result != null) {
						blacklisted = result.length() > 0;
					} else {
						blacklisted = false;
					}

					// Blacklisted hosts are dropped even under full report, unlike in
					// filterCommon.
					if (blacklisted) {
						return null;
					}

					boolean match;
					if (response != null && response.length() != 0) {
						JSONObject o;
						try {
							// Dropping data and content leaves the status fields, so the code
							// search below does not pick a code from inside the payload. A
							// response that is not a JSON object is searched unchanged.
							o = new JSONObject(response);
							o.remove("data");
							o.remove("content");
							response = o.toString();
						} catch (Exception ignored) {
						}

						// Takes the host part before a ".name.com" segment, e.g. order.abc.com
						// gives order. A null result means no service key and no match.
						String suffixPattern = ".+(?=(\\..+\\.com))";
						String suffix = KwKibanaConfig.INSTANCE.parseWithRegex(0,
								suffixPattern, host);
						if (suffix != null) {
							// Captures the first codes array after the quoted service key, e.g.
							// "order" yields "0","265","273","8193" in the built-in default. The
							// closing quote keeps "orderprocess" from matching.
							String effectPattern = String.format("\"%s\".*?\"codes\":\\[(.*?)\\]",
									Arrays.copyOf(new Object[]{suffix}, 1));
							String effectStr = KwKibanaConfig.INSTANCE.parseWithRegex(1,
									effectPattern, this.mConfigJson);
							if (effectStr != null) {
								// Group 2 holds the digits of the first field in the text bearing
								// one of these names, quoted or not, e.g. "errno":1024 gives 1024.
								String codePattern = "\"(errno|code|errcode|errCode|errorCode|resultCode|r)\":\"?(\\d+)\"?";
								String cleaned = KwKibanaConfig.INSTANCE.clearBlankWithRegex("\\s", response);
								String code = KwKibanaConfig.INSTANCE.parseWithRegex(2,
										codePattern, cleaned);
								if (code != null) {
									// The code is searched as a quoted entry, so 1024 matches
									// "1024" but not "10240". For order.abc.com and errno 1024 it
									// is absent from the order list, so the call counts as a
									// match.
									String found = KwKibanaConfig.INSTANCE.parseWithRegex(0,
											"\"" + code + "\"", effectStr);
									// a code outside the configured list counts as a match
									match = found == null || found.length() == 0;
								} else {
									match = false;
								}
							} else {
								match = false;
							}
						} else {
							match = false;
						}
						if (!match) {
							// Consulted only when the code check gave no match. The response
							// passed on already has data and content removed when it parsed as
							// JSON.
							match = this.matchSelfRule(url, request, response);
						}
					} else {
						match = false;
					}
					if (!this.mIsFullReport && !match) {
						return null;
					}
					return match ? Integer.valueOf(1) : Integer.valueOf(0);
				} else {
					return null;
				}
			} else {
				return null;
			}
		}
	}

	/**
	 * True for hosts not on the trace blacklist, and for blacklisted hosts too when full report is
	 * on. Returns false while switched off and for empty or monitoring-endpoint hosts.
	 */
	@Override
	public boolean filterCommon(String url) {
		if (!this.mIsSwitchOn) {
			return false;
		} else {
			String host = Uri.parse(url).getHost();
			if (host != null && host.length() != 0) {
				if (!Intrinsics.areEqual(host,
						KwKibanaConfig.INSTANCE.getKIBANA_DOMAIN_PRISM())
						&& !Intrinsics.areEqual(host,
						KwKibanaConfig.INSTANCE.getKIBANA_DOMAIN_LOG_BEAT())) {
					String domainMate = "\"" + host + "\"";
					String result = KwKibanaConfig.INSTANCE.parseWithRegex(0,
							domainMate, this.mBlackDomain4Trace);
					boolean blacklisted;
					if (result != null) {
						blacklisted = result.length() > 0;
					} else {
						blacklisted = false;
					}

					return !blacklisted || this.mIsFullReport;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	/**
	 * Returns false only when the configured filter regex finds a non-empty match in the
	 * whitespace-stripped body; with no regex every body passes.
	 */
	@Override
	public boolean filterWithRegex(String body) {
		if (this.mFilterRegex == null || this.mFilterRegex.length() == 0) {
			return true;
		} else {
			String regex = this.mFilterRegex;
			Boolean matched = null;
			if (regex != null) {
				String b = KwKibanaConfig.INSTANCE.clearBlankWithRegex("\\s", body);
				String result = KwKibanaConfig.INSTANCE.parseWithRegex(0, regex,
						b);
				if (result != null) {
					matched = result.length() > 0;
				}
			}

			return !Intrinsics.areEqual(matched, Boolean.valueOf(true));
		}
	}

	/**
	 * Opposite sense to filterWithRegex: with a regex set, true only on a non-empty match; with
	 * none, always true.
	 */
	@Override
	public boolean matchWithRegex(String body) {
		if (this.mMatchRegex == null || this.mMatchRegex.length() == 0) {
			return true;
		} else {
			String regex = this.mMatchRegex;
			Boolean matched = null;
			if (regex != null) {
				String b = KwKibanaConfig.INSTANCE.clearBlankWithRegex("\\s", body);
				String result = KwKibanaConfig.INSTANCE.parseWithRegex(0, regex,
						b);
				if (result != null) {
					matched = result.length() > 0;
				}
			}

			return Intrinsics.areEqual(matched, Boolean.valueOf(true));
		}
	}

	/**
	 * Hand-written rule for one recommendation endpoint. It matches when the form request asks for
	 * page 0 and the response holds an empty rmdlist array. The response must be non-null; its
	 * only caller passes a non-empty one.
	 */
	private final boolean matchSelfRule(String url, Request request,
										String response) {
		if (url != null && url.length() != 0 && request != null
				&& response.length() != 0) {
			String rule = "recommend.shoptwo.example/recommendsvc/";
			// A case-sensitive substring test, since ignoreCase is false.
			if (StringsKt.contains(url, rule, false)) {
				RequestBody requestBody = request.body();
				FormBody formBody;
				if (requestBody instanceof FormBody) {
					formBody = (FormBody) requestBody;
				} else {
					formBody = null;
				}

				if (formBody != null) {
					int count = formBody.size();
					if (count > 0) {
						int index = 0;

						while (true) {
							// Compares encoded names and values. The first pagenum=0 pair decides,
							// and a form without one falls through to false.
							if (Intrinsics.areEqual(formBody.encodedName(index), "pagenum")
									&& Intrinsics.areEqual(formBody.encodedValue(index), "0")) {
								// The pattern allows spacing between the brackets, so "rmdlist":[
								// ] matches but "rmdlist":[{…}] does not.
								String found = KwKibanaConfig.INSTANCE.parseWithRegex(0,
										"\"rmdlist\":\\[\\s*\\]",
										response);
								if (found == null) {
									return false;
								}

								return found.length() > 0;
							}

							if (++index >= count) {
								break;
							}
						}
					}
				}
			}
		}

		return false;
	}
}
