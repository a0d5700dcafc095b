package com.brabetix.baseview.service;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reply of the IP location request: the body goes to LocationService.handleLocationResult, a
 * failure stops the service.
 */
final class LocationCallback implements Callback {
    private LocationService service;

    LocationCallback(LocationService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        service.stopSelf();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LocationService.handleLocationResult(service, response.body().string());
    }
}
