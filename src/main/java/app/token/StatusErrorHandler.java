package app.token;

import r7.h_2;

import za.a_2;

public final class StatusErrorHandler implements ErrorHandler {

    public final h_2<String> emitter;

    public StatusErrorHandler(h_2<String> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final boolean shouldRetry(Exception e) {
        return false;
    }

    @Override
    public final boolean handleFailedStatus(a_2 tokenModel) {
        // Only f() values 3, 4 and 5 emit b and report the status as handled.
        if (tokenModel.f() == 3 || tokenModel.f() == 4 || tokenModel.f() == 5) {
            this.emitter.d(tokenModel.b);
            return true;
        }
        return false;
    }

}
