/*
 * Saves a user record through the DAO, then copies the token, id, password, email, calling code
 * and phone into the settings store.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.entity.UserInfo
import app.channel2.UserDao
import app.logging.Logger2 as Logger
import app.settings.SettingsStore

suspend fun updateUser(
    userDao: UserDao,
    settingsStore: SettingsStore,
    userInfo: UserInfo,
    accountPassword: String?,
) {
    userDao.insertUser(userInfo)
    val oldToken = settingsStore.getToken()
    // The previous token is read only so the log can record whether it changed, as true or false.
    Logger.withTag("updateUser").info("token updated is ${oldToken != userInfo.token}")
    settingsStore.setToken(userInfo.token)
    settingsStore.setUserId(userInfo.userId)
    // A null password leaves the stored password as it was.
    if (accountPassword != null) {
        settingsStore.setAccountPassword(accountPassword)
    }
    settingsStore.setEmail(userInfo.email)
    settingsStore.setAreaCode(userInfo.callingCode)
    settingsStore.setPhone(userInfo.phone)
}
