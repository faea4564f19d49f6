/*
 * Builds a UserRepository from a local and a remote user store, both made from the same Context.
 * Whether each call gives back one shared repository is up to UserRepository.getInstance.
 */
package cn.com.zenvifen.repository;

import android.content.Context;

import cn.com.zenvifen.repository.datasource.local.UserLocalData;
import cn.com.zenvifen.repository.datasource.remote.UserRemoteData;
import cn.com.zenvifen.repository.repository.UserRepository;

public class Injection {

    public static UserRepository provideUserRepository(Context context) {
        return UserRepository.getInstance(UserLocalData.getInstance(context), UserRemoteData.getInstance(context));
    }
}
