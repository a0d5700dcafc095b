/*
 * Turns any request error into a ResponseErrorExcept and forces a logout when the error means the
 * session is no longer valid. An error that is already a ResponseErrorExcept keeps its code, an
 * HttpException supplies its status and message, and any other throwable becomes code 500 with a
 * generic network message. For codes 401, 403, -993 and -996 on existing ResponseErrorExcept
 * errors, and 401 or 403 on HTTP errors, both messages become a relogin prompt, the session is
 * cleared and the login screen opens.
 */
package com.eltavik.cardpass.http.result;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.helper.UserSession;

import retrofit2.HttpException;

/**
 * 异常捕获类
 */
public class ResponseErrorCatcher {
    public static ResponseErrorExcept catchError(Throwable throwable) {
        if (throwable instanceof ResponseErrorExcept) {
            ResponseErrorExcept except = (ResponseErrorExcept) throwable;
            // 以下错误码需要退出并重新登录
            switch (except.code) {
                case 401:
                case 403:
                    except.errorMessage = "请重新登陆";
                    except.message = "请重新登陆";
                    UserSession.logout();
                    AppRouter.openLogin();
                    break;
                case -993:
                    except.errorMessage = "请重新登陆";
                    except.message = "请重新登陆";
                    UserSession.logout();
                    AppRouter.openLogin();
                    break;
                case -996:
                    except.errorMessage = "请重新登陆";
                    except.message = "请重新登陆";
                    UserSession.logout();
                    AppRouter.openLogin();
                    break;
            }
            // The same instance is returned after its messages are changed in place, so any other
            // holder of this exception sees the new text.
            return except;
        } else {
            ResponseErrorExcept except = new ResponseErrorExcept();
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                except.code = httpException.code();
                except.message = httpException.message();
                except.errorMessage = httpException.message();
                // 以下错误码需要退出并重新登录
                if (except.code == 401 || except.code == 403) {
                    except.errorMessage = "请重新登陆";
                    except.message = "请重新登陆";
                    UserSession.logout();
                    AppRouter.openLogin();
                }
            } else {
                // Any throwable that is not an HttpException, such as a timeout or a parse
                // failure, is reported as code 500.
                except.code = 500;
                except.message = "网络连接失败,请稍后再试";
                except.errorMessage = "网络连接失败,请稍后再试";
            }
            return except;
        }
    }
}
