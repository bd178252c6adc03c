// Plain stand-in for the app's game server, which can't be had: it serves the config fetch
// (ConfigFetchTask), the REST paths of unnamed/ApiService.java and the main socket.io connection
// (SocketConnectionManager / ConnectionManager / EmitManager) on one port, with its state in memory.
//
// Usage:
//   cd stubs/server && npm install          (once; installs socket.io 4)
//   node stubs/server/server.js             (listens on http://127.0.0.1:3000)
//   PORT=3100 node stubs/server/server.js   (another port)
//   OTP=123456 node stubs/server/server.js  (every OTP is 123456; otherwise each OTP is random and
//                                            printed on the console as "OTP for <phone>: <otp>")
//   TNC_UPDATED_AT=<ms> ...                 (terms changed then: users who accepted earlier are asked again)
// The app reaches it through its settings: R.string.configUrl = http://127.0.0.1:3000/config and
// R.string.baseUrl = http://127.0.0.1:3000/ (REST base URL, and the socket URL until the config
// arrives; the config then names the socket URL, built from the request's Host header).
//
// What it serves:
//   GET /config                      the remote config ConfigFetchTask reads
//   REST (Retrofit, ApiService)      replies {"response": {...}}; RestClient hands "response" to the
//                                    screens. The app's Authorization header carries the accessToken.
//   socket.io, same port             the client connects with the sign-in keys in the query (ult,
//                                    uid, un, ue, pp, fid, googleToken, oft, signupPhoneNumber,
//                                    lastAccessToken, refreshToken, otp ...); the server signs in from
//                                    them and emits "res" {"en":"SP","flag","errorCode","msg","data"}.
//                                    Requests come as emit("req", '{"en":EV,"data":{...}}') and are
//                                    answered with "res" {"en":EV, ...}.
//   GET /_stub/users                 the user store, for tests and runs to look at.
//   GET /static/<name>.png, /pages/<name>.html   placeholder image and page for the URLs it hands out.
//
// Other jobs add their calls to the tables below: restRoutes (keyed by path) and socketEvents
// (keyed by event name), either here or in a module stubs/server/handlers/<job>.js that exports
// function (api) { api.restRoutes['/v1.0/...'] = {method: 'POST', handler(ctx) {...}}; ... }.

'use strict';

const http = require('http');
const crypto = require('crypto');
const fs = require('fs');
const path = require('path');
const zlib = require('zlib');
const { URL } = require('url');
const { Server } = require('socket.io');

const APP_VERSION_CODE = 10020;
const TOKEN_VALIDITY_MS = 24 * 60 * 60 * 1000;
const OTP_VALIDITY_MS = 10 * 60 * 1000;
const SIGNUP_BONUS = 10;
const WALKTHROUGH_BONUS = 5;
// When the terms last changed (ms since 1970; env TNC_UPDATED_AT). A new user has not accepted the
// terms yet, and a later change asks again (tncUpdatedSinceLastAcceptance); the Dashboard asks.
const TNC_UPDATED_AT = Number(process.env.TNC_UPDATED_AT) || 0;

// ---------------------------------------------------------------------------------------------
// In-memory state
// ---------------------------------------------------------------------------------------------

const store = {
    nextUserId: 100001,
    users: new Map(),          // id (number) -> user
    byToken: new Map(),        // accessToken -> id
    byRefreshToken: new Map(), // refreshToken -> id
    byPhone: new Map(),        // 10-digit phone -> id
    byGuestDevice: new Map(),  // device id -> guest user id
    byFacebookId: new Map(),   // fid -> id
    byGoogleKey: new Map(),    // email (or token when no email) -> id
    otps: new Map(),           // phone -> {otp, expiresAt, verifiedAt}
    sockets: new Map(),        // user id -> Set of connected sockets
    tables: new Map(),         // table id -> table (gameplay jobs)
    tickets: new Map(),        // ticket id -> help-desk ticket (help-desk job)
    notifications: new Map(),  // user id -> [{id, title, message, read, createdOn, ...}]
};

function log(...args) {
    console.log(new Date().toISOString(), ...args);
}

function newToken() {
    return crypto.randomBytes(24).toString('hex');
}

function normalizePhone(value) {
    const digits = String(value == null ? '' : value).replace(/\D/g, '');
    if (digits.length === 12 && digits.startsWith('91')) return digits.slice(2);
    if (digits.length === 11 && digits.startsWith('0')) return digits.slice(1);
    return digits;
}

function isValidPhone(phone) {
    return /^[6-9]\d{9}$/.test(phone);
}

function referralCodeFor(user) {
    const base = (user.name || 'USER').replace(/[^A-Za-z]/g, '').toUpperCase().slice(0, 4) || 'USER';
    return base + user.id.toString(36).toUpperCase();
}

function createUser({ id, loginType, name, email, profilePicture, phone, deviceId, facebookId, language }) {
    if (id == null) {
        id = store.nextUserId++;
    } else if (id >= store.nextUserId) {
        store.nextUserId = id + 1;
    }
    const user = {
        id,
        loginType,
        name: name || '',
        email: email || '',
        profilePicture: profilePicture || '',
        phone: phone ? '+91' + phone : '',
        signupPhoneNumber: phone || '',
        deviceIds: new Set(deviceId ? [deviceId] : []),
        facebookId: facebookId || '',
        language: language || '',
        createdOn: Date.now(),
        actualCoins: 0,
        addedCoins: 0,
        bonusCoins: SIGNUP_BONUS,
        tickets: 0,
        referralCode: '',
        referredBy: null,
        accessToken: '',
        refreshToken: '',
        tokenExpiresAt: 0,
        fcmToken: '',
        tncAcceptedAt: 0,
        walkthroughCompleted: false,
        walkthroughBonusGiven: false,
        onboardingCompleted: false,
        nudges: [],
        logins: 0,
    };
    if (!user.name) user.name = 'Player' + id;
    user.referralCode = referralCodeFor(user);
    store.users.set(id, user);
    store.notifications.set(id, []);
    log(`user created: id=${id} type=${loginType} name="${user.name}"` + (phone ? ` phone=${phone}` : '')
        + (deviceId ? ` device=${deviceId}` : ''));
    return user;
}

/**
 * Gives the user an access token (and refresh token) unless the current one is still valid, so
 * the main and the gameplay socket's sign-ins share one session.
 */
function ensureTokens(user) {
    if (user.accessToken && user.tokenExpiresAt > Date.now() + 60 * 1000) return;
    if (user.accessToken) store.byToken.delete(user.accessToken);
    if (user.refreshToken) store.byRefreshToken.delete(user.refreshToken);
    user.accessToken = newToken();
    user.refreshToken = newToken();
    user.tokenExpiresAt = Date.now() + TOKEN_VALIDITY_MS;
    store.byToken.set(user.accessToken, user.id);
    store.byRefreshToken.set(user.refreshToken, user.id);
}

function userByAccessToken(token) {
    if (!token) return null;
    const id = store.byToken.get(token);
    const user = id == null ? null : store.users.get(id);
    if (!user || user.tokenExpiresAt < Date.now()) return null;
    return user;
}

function userByRefreshToken(token) {
    if (!token) return null;
    const id = store.byRefreshToken.get(token);
    return id == null ? null : store.users.get(id) || null;
}

function totalCoins(user) {
    return user.actualCoins + user.addedCoins + user.bonusCoins;
}

function unreadNotifications(user) {
    return (store.notifications.get(user.id) || []).filter((n) => !n.read).length;
}

function activeTableOf(user) {
    for (const table of store.tables.values()) {
        if (table.status !== 'FINISHED' && Array.isArray(table.players)
            && table.players.some((p) => String(p.uid != null ? p.uid : p) === String(user.id))) {
            return table;
        }
    }
    return null;
}

/** Sends a "res" event to every connected socket of the user (server pushes). */
function pushToUser(userId, en, data) {
    const sockets = store.sockets.get(userId);
    if (!sockets) return 0;
    for (const socket of sockets) socket.emit('res', { en, flag: true, errorCode: 0, msg: '', data });
    return sockets.size;
}

// ---------------------------------------------------------------------------------------------
// Addresses and shared reply pieces
// ---------------------------------------------------------------------------------------------

/** The address the client used to reach this server (Host header), e.g. http://127.0.0.1:3000 */
function origin(headers) {
    const host = headers && headers.host ? headers.host : `127.0.0.1:${currentPort}`;
    return `http://${host}`;
}

function staticImage(base, name) {
    return `${base}/static/${encodeURIComponent(name)}.png`;
}

function avatarUrl(base, user) {
    return user.profilePicture || staticImage(base, 'avatar-' + user.id);
}

const ONBOARDING_TEXTS = {
    en: {
        title: 'Choose your name and language',
        nameFieldLabel: 'Your name',
        nameFieldHint: 'Enter your name',
        languageTitle: 'Select language',
        continueBtnText: 'Continue',
        walkthroughTitle: 'Game rules',
        walkthroughInfo: 'Swipe through the rules, then claim your bonus',
        claim: (n) => `Claim ${n} bonus coins`,
        freeToGoldMessage: 'Continue to get your coins',
        continueText: 'Continue',
        bonusText: (n) => `${n} bonus coins`,
    },
    hi: {
        title: '\u0905\u092a\u0928\u093e \u0928\u093e\u092e \u0914\u0930 \u092d\u093e\u0937\u093e \u091a\u0941\u0928\u0947\u0902',
        nameFieldLabel: '\u0906\u092a\u0915\u093e \u0928\u093e\u092e',
        nameFieldHint: '\u0905\u092a\u0928\u093e \u0928\u093e\u092e \u0932\u093f\u0916\u0947\u0902',
        languageTitle: '\u092d\u093e\u0937\u093e \u091a\u0941\u0928\u0947\u0902',
        continueBtnText: '\u0906\u0917\u0947 \u092c\u0922\u093c\u0947\u0902',
        walkthroughTitle: '\u0916\u0947\u0932 \u0915\u0947 \u0928\u093f\u092f\u092e',
        walkthroughInfo: '\u0928\u093f\u092f\u092e \u0926\u0947\u0916\u0947\u0902, \u092b\u093f\u0930 \u092c\u094b\u0928\u0938 \u0932\u0947\u0902',
        claim: (n) => `${n} \u092c\u094b\u0928\u0938 \u0915\u0949\u0907\u0928 \u0932\u0947\u0902`,
        freeToGoldMessage: '\u0905\u092a\u0928\u0947 \u0915\u0949\u0907\u0928 \u092a\u093e\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0906\u0917\u0947 \u092c\u0922\u093c\u0947\u0902',
        continueText: '\u0906\u0917\u0947 \u092c\u0922\u093c\u0947\u0902',
        bonusText: (n) => `${n} \u092c\u094b\u0928\u0938 \u0915\u0949\u0907\u0928`,
    },
};

function textsFor(language) {
    return ONBOARDING_TEXTS[language] || ONBOARDING_TEXTS.en;
}

/**
 * The onboarding flow (unnamed.StepFlow) for a user: steps the user has not done yet, then the
 * dashboard, with the settings of each step. isFreeToGold adds the FREE_TO_GOLD step.
 */
function onboardingConfigFor(user, base, { isFreeToGold = false } = {}) {
    const t = textsFor(user.language || 'en');
    const steps = [];
    if (!user.onboardingCompleted) {
        if (!user.language) steps.push('LANGUAGE_SELECTION');
        if (!user.walkthroughCompleted) steps.push('WALKTHROUGH');
        // A first sign-in also gets the congratulation (free-to-gold) step.
        if (isFreeToGold || user.logins <= 1) steps.push('FREE_TO_GOLD');
    }
    steps.push('DASHBOARD');
    if (!user.onboardingCompleted && user.bonusCoins > 0) steps.push('BONUS_ANIMATION');
    const showNameField = user.loginType === 'guest' || user.loginType === 'phone';
    return {
        steps,
        LANGUAGE_SELECTION: {
            title: t.title,
            nameFieldLabel: t.nameFieldLabel,
            nameFieldHint: t.nameFieldHint,
            languageTitle: t.languageTitle,
            continueBtnText: t.continueBtnText,
            defaultLanguage: user.language || 'en',
            languages: ['en', 'hi'],
            showNameField,
        },
        WALKTHROUGH: {
            title: t.walkthroughTitle,
            infoMessage: t.walkthroughInfo,
            btnClaimBonusText: t.claim(WALKTHROUGH_BONUS),
            mandatory: false,
            screens: [1, 2, 3].map((n) => ({ type: 'image', url: staticImage(base, 'walkthrough-' + n) })),
        },
        FREE_TO_GOLD: {
            continueMessage: t.freeToGoldMessage,
            continueBtnText: t.continueText,
        },
        VIDEO: {
            videoId: '0Dp-q2ZfZKg',
            mandatory: false,
        },
        DASHBOARD: {},
        TOURNAMENT_LOBBY: {},
        BONUS_ANIMATION: {
            amount: user.bonusCoins,
            bonusText: t.bonusText(user.bonusCoins),
        },
    };
}

/** UserDetailResponse.UserDetail */
function userDetail(user, base) {
    return {
        uid: user.id,
        username: String(user.id),
        name: user.name,
        email: user.email,
        phone: user.phone,
        avatarUrlMin: avatarUrl(base, user),
        avatarUrl: avatarUrl(base, user),
        languagePreference: user.language || 'en',
        referralCode: user.referralCode,
        referredBy: user.referredBy,
        signupPhoneNumber: user.signupPhoneNumber,
        upiId: user.upiId || null,
        appUsagePermission: user.appUsagePermission || 'NOT_APPROVED',
        tncUpdatedSinceLastAcceptance: !user.tncAcceptedAt || user.tncAcceptedAt < TNC_UPDATED_AT,
        isAdmin: false,
        actualCoins: user.actualCoins,
        bonusCoins: user.bonusCoins,
        addedCoins: user.addedCoins,
        tickets: user.tickets,
        bankDetails: user.bankDetails || null,
        isBlocked: false,
        isNewUser: user.logins <= 1,
        isInactive: false,
        minWithdrawal: 10,
        maxWithdrawal: 10000,
        createdOn: user.createdOn,
        isUsernameChangeAllowed: true,
        kycStatus: user.kycStatus || { status: 'NOT_SUBMITTED' },
        withdrawalCount: user.withdrawalCount || 0,
        minRechargeAmount: 10,
        maxRechargeAmount: 10000,
    };
}

/** The "data" of the SP reply: what SignUpResponseParser, the login screen and the dashboard read. */
function signUpData(user, base, { isNewUser }) {
    const table = activeTableOf(user);
    const data = {
        // SignUpResponseParser reads the user id (and, with it, the stored name and fid) under the
        // empty key.
        '': String(user.id),
        _id: String(user.id),
        uid: String(user.id),
        userId: String(user.id),
        un: user.name,
        ue: user.email,
        pp: avatarUrl(base, user),
        fid: user.facebookId || String(user.id),
        ult: user.loginType,
        accessToken: user.accessToken,
        refreshToken: user.refreshToken,
        validity: String(user.tokenExpiresAt - Date.now()),
        languagePreference: user.language || 'en',
        signupPhoneNumber: user.signupPhoneNumber || null,
        isNewUser,
        newSignUp: isNewUser,
        onboardingCompleted: user.onboardingCompleted,
        onboardingConfig: onboardingConfigFor(user, base),
        actualCoins: user.actualCoins,
        addedCoins: user.addedCoins,
        bonusCoins: user.bonusCoins,
        tickets: user.tickets,
        totalCoins: totalCoins(user),
        referralCode: user.referralCode,
        notificationCount: unreadNotifications(user),
        rejoin: table ? 1 : 0,
    };
    if (table) {
        // GameplayServerInfo (DashboardActivity.checkForExistingTable) builds proto://host:port.
        const u = new URL(base);
        data.gameplayServer = { proto: u.protocol.replace(':', ''), host: u.hostname, port: u.port || '80',
            gamePlaySocketUrl: base, ng_idx: -1, ng_ipx: '' };
        data.tableId = table.id;
    }
    return data;
}

// ---------------------------------------------------------------------------------------------
// OTPs
// ---------------------------------------------------------------------------------------------

function issueOtp(phone) {
    const otp = process.env.OTP || String(crypto.randomInt(100000, 1000000));
    store.otps.set(phone, { otp, expiresAt: Date.now() + OTP_VALIDITY_MS, verifiedAt: 0 });
    log(`OTP for +91${phone}: ${otp}`);
    return otp;
}

/** Returns null when the OTP matches (and marks the phone verified), else the error text. */
function checkOtp(phone, otp) {
    const entry = store.otps.get(phone);
    if (!entry) return 'Please request an OTP first';
    if (entry.expiresAt < Date.now()) return 'OTP expired, please request a new one';
    if (String(otp == null ? '' : otp).trim() !== entry.otp) return 'Incorrect OTP';
    entry.verifiedAt = Date.now();
    return null;
}

function phoneRecentlyVerified(phone) {
    const entry = store.otps.get(phone);
    return !!(entry && entry.verifiedAt && entry.verifiedAt + OTP_VALIDITY_MS > Date.now());
}

function phoneFrom(body) {
    return normalizePhone(body.number || body.phone || body.phoneNumber || body.signupPhoneNumber
        || body.mobile || body.mobileNumber || '');
}

// ---------------------------------------------------------------------------------------------
// Sign-in (SP): from the socket's handshake query
// ---------------------------------------------------------------------------------------------

class SignInError extends Error {
    constructor(errorCode, msg) {
        super(msg);
        this.errorCode = errorCode;
    }
}

// 1005 makes the app log out (SocketConnectionManager.messageListener, DashboardActivity 1003);
// 2005 is a refused sign-in that keeps the login screen.
const ERR_SESSION = 1005;
const ERR_SIGN_IN = 2005;

function deviceIdOf(q) {
    return q.uniqueDeviceId || q.SerialNumber || q.DeviceId || q.deviceId || '';
}

function truthy(v) {
    return v === true || v === 'true' || v === '1';
}

/**
 * Finds or creates the user the query signs in. Returns {user, isNewUser}. Same uid, phone,
 * Facebook id, Google account or (for guests) device -> same user.
 */
function signIn(q) {
    const ult = q.ult || '';
    const uid = /^\d+$/.test(q.uid || '') ? Number(q.uid) : null;
    const known = uid != null ? store.users.get(uid) : null;

    // A stored session: the access token, else the refresh token.
    const byToken = userByAccessToken(q.lastAccessToken) || userByRefreshToken(q.refreshToken);

    if (ult === 'guest') {
        if (byToken) return { user: byToken, isNewUser: false };
        const device = deviceIdOf(q);
        if (known && known.loginType === 'guest') {
            if (device) { known.deviceIds.add(device); store.byGuestDevice.set(device, known.id); }
            return { user: known, isNewUser: false };
        }
        if (device && store.byGuestDevice.has(device)) {
            return { user: store.users.get(store.byGuestDevice.get(device)), isNewUser: false };
        }
        // A guest id this server doesn't hold (e.g. after a restart) is kept for the new user.
        const user = createUser({
            id: uid != null && !store.users.has(uid) ? uid : null,
            loginType: 'guest', name: q.un, deviceId: device, language: '',
        });
        if (device) store.byGuestDevice.set(device, user.id);
        return { user, isNewUser: true };
    }

    if (ult === 'phone') {
        const phone = normalizePhone(q.signupPhoneNumber);
        if (!isValidPhone(phone)) throw new SignInError(ERR_SIGN_IN, 'Please enter a valid phone number');
        let allowed = false;
        if (q.otp != null && q.otp !== '') {
            const error = checkOtp(phone, q.otp);
            if (error) throw new SignInError(ERR_SIGN_IN, error);
            allowed = true;
        } else if (phoneRecentlyVerified(phone)) {
            allowed = true;
        } else if (byToken && normalizePhone(byToken.signupPhoneNumber) === phone) {
            allowed = true;
        }
        if (!allowed) {
            if (truthy(q.reauth)) throw new SignInError(ERR_SESSION, 'Your session has expired, please log in again');
            throw new SignInError(ERR_SIGN_IN, 'Please verify your phone number with the OTP');
        }
        // The OTP is used up by this sign-in.
        store.otps.delete(phone);
        if (store.byPhone.has(phone)) return { user: store.users.get(store.byPhone.get(phone)), isNewUser: false };
        const user = createUser({ loginType: 'phone', name: q.un, phone, deviceId: deviceIdOf(q) });
        store.byPhone.set(phone, user.id);
        return { user, isNewUser: true };
    }

    if (ult === 'google') {
        if (!q.googleToken) {
            if (byToken && byToken.loginType === 'google') return { user: byToken, isNewUser: false };
            throw new SignInError(truthy(q.reauth) ? ERR_SESSION : ERR_SIGN_IN, 'Google sign-in failed');
        }
        const key = (q.ue || '').toLowerCase() || q.googleToken;
        if (store.byGoogleKey.has(key)) {
            const user = store.users.get(store.byGoogleKey.get(key));
            if (q.pp) user.profilePicture = q.pp;
            return { user, isNewUser: false };
        }
        const user = createUser({
            loginType: 'google', name: q.un, email: q.ue, profilePicture: q.pp, deviceId: deviceIdOf(q),
        });
        store.byGoogleKey.set(key, user.id);
        return { user, isNewUser: true };
    }

    if (ult === 'FB') {
        if (!q.fid || !q.oft) {
            throw new SignInError(truthy(q.reauth) ? ERR_SESSION : ERR_SIGN_IN, 'Facebook sign-in failed');
        }
        if (store.byFacebookId.has(q.fid)) return { user: store.users.get(store.byFacebookId.get(q.fid)), isNewUser: false };
        const user = createUser({
            loginType: 'FB', name: q.un, email: q.ue, facebookId: q.fid,
            profilePicture: q.pp || '', deviceId: deviceIdOf(q),
        });
        store.byFacebookId.set(q.fid, user.id);
        return { user, isNewUser: true };
    }

    // No login type: a stored session may still sign in.
    if (byToken) return { user: byToken, isNewUser: false };
    throw new SignInError(ERR_SIGN_IN, `Unknown login type "${ult}"`);
}

// ---------------------------------------------------------------------------------------------
// REST routes, keyed by path. handler(ctx) returns the "response" object; ctx = {user, body, query,
// headers, base, req, raw, res}. auth: false lets a call through without a signed-in user. A handler
// that answers through res itself (a file, another status) has its return value ignored.
// ---------------------------------------------------------------------------------------------

const restRoutes = {
    '/v1.0/user/requestSignupOtp': {
        method: 'POST', auth: false,
        handler({ body }) {
            const phone = phoneFrom(body);
            if (!isValidPhone(phone)) return { success: false, error: 'Please enter a valid phone number' };
            issueOtp(phone);
            const message = `OTP sent to +91${phone}`;
            return { success: true, message, data: { message, phone: '+91' + phone, otpLength: 6 } };
        },
    },

    '/v1.0/user/verifyOtp': {
        method: 'POST', auth: false,
        handler({ body, user }) {
            const phone = phoneFrom(body);
            if (!isValidPhone(phone)) return { success: false, error: 'Please enter a valid phone number' };
            const error = checkOtp(phone, body.otp);
            if (error) return { success: false, error };
            // A signed-in user (the wallet's add-phone flow) gets the number on the profile.
            if (user) {
                user.phone = '+91' + phone;
                log(`user ${user.id} verified phone +91${phone}`);
            }
            const message = 'Phone number verified';
            return { success: true, message, data: { message, phone: '+91' + phone } };
        },
    },

    '/v1.0/user/requestOtp': {
        method: 'POST',
        handler({ body }) {
            const phone = phoneFrom(body);
            if (!isValidPhone(phone)) return { success: false, error: 'Please enter a valid phone number' };
            issueOtp(phone);
            const message = `OTP sent to +91${phone}`;
            return { success: true, message, data: { message } };
        },
    },

    '/v1.0/user/getUserDetails': {
        method: 'GET',
        handler({ user, base }) {
            return { success: true, userDetail: userDetail(user, base) };
        },
    },

    '/v1.0/user/resetLanguageAndName': {
        method: 'POST',
        handler({ user, body }) {
            const language = String(body.language || '').trim();
            const name = String(body.name || '').trim();
            if (!['en', 'hi'].includes(language)) return { success: false, error: 'Please select a language' };
            if (!name) return { success: false, error: 'Please enter your name' };
            if (name.length > 30) return { success: false, error: 'Name is too long' };
            user.language = language;
            user.name = name;
            return { success: true, language, name, updatedName: name };
        },
    },

    '/v1.0/user/resetName': {
        method: 'POST',
        handler({ user, body }) {
            const name = String(body.name || '').trim();
            if (!name) return { success: false, error: 'Please enter your name' };
            if (name.length > 30) return { success: false, error: 'Name is too long' };
            user.name = name;
            return { success: true, name, updatedName: name };
        },
    },

    '/v1.0/user/changeLanguagePreference': {
        method: 'POST',
        handler({ user, body }) {
            const language = String(body.language || '').trim();
            if (!['en', 'hi'].includes(language)) return { success: false, error: 'Unsupported language' };
            user.language = language;
            return { success: true, language };
        },
    },

    '/v1.0/user/completeWalkthrough': {
        method: 'GET',
        handler({ user }) {
            user.walkthroughCompleted = true;
            let credited = 0;
            if (!user.walkthroughBonusGiven) {
                user.walkthroughBonusGiven = true;
                user.bonusCoins += WALKTHROUGH_BONUS;
                credited = WALKTHROUGH_BONUS;
            }
            return { success: true, bonusCoins: user.bonusCoins, credited, data: { bonusCoins: user.bonusCoins, credited } };
        },
    },

    '/v1.0/user/setOnboardingCompleted': {
        method: 'POST',
        handler({ user }) {
            user.onboardingCompleted = true;
            return { success: true };
        },
    },

    '/v1.0/user/getOnboardingConfig': {
        method: 'POST',
        handler({ user, body, base }) {
            return { success: true, onboardingConfig: onboardingConfigFor(user, base, { isFreeToGold: !!body.isFreeToGold }) };
        },
    },

    '/v1.0/misc/fcmToken': {
        method: 'POST',
        handler({ user, body }) {
            const token = String(body.fcmToken || body.token || '');
            if (!token) return { success: false, error: 'fcmToken missing' };
            user.fcmToken = token;
            return { success: true };
        },
    },

    '/v1.0/user/acceptTnc': {
        method: 'GET',
        handler({ user }) {
            user.tncAcceptedAt = Date.now();
            return { success: true };
        },
    },

    '/v1.0/misc/ticker': {
        method: 'GET',
        handler({ user }) {
            const online = store.sockets.size;
            const text = `Welcome <b>${escapeHtml(user.name)}</b>! ${online} player${online === 1 ? '' : 's'} online now.`;
            return { success: true, tickerText: text };
        },
    },

    '/v1.0/wallet/getCoinsInfo': {
        method: 'GET',
        handler({ user }) {
            return {
                success: true,
                coinsInfo: {
                    actualCoinsInfo: `Winnings: ${user.actualCoins}. You can withdraw these to your bank or UPI.`,
                    addedCoinsInfo: `Deposits: ${user.addedCoins}. Use these to join paid games.`,
                    bonusCoinsInfo: `Bonus: ${user.bonusCoins}. A part of each entry fee can be paid with bonus.`,
                },
            };
        },
    },

};

function escapeHtml(s) {
    return String(s).replace(/[&<>"]/g, (c) => ({ '&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;' }[c]));
}

// ---------------------------------------------------------------------------------------------
// Socket events, keyed by event name ("en"). handler(ctx) returns the reply's "data", or
// {flag: false, errorCode, msg} through ctx.fail(...); ctx = {user, data, socket, en, base}.
// Returning undefined sends no reply.
// ---------------------------------------------------------------------------------------------

const socketEvents = {};

// ---------------------------------------------------------------------------------------------
// The config fetch
// ---------------------------------------------------------------------------------------------

function buildConfig(headers) {
    const base = origin(headers);
    const language = headers['language'] || 'en';
    const userId = /^\d+$/.test(headers['userid'] || '') ? Number(headers['userid']) : null;
    const user = userId != null ? store.users.get(userId) : null;
    const page = (name) => `${base}/pages/${name}.html?lang=${encodeURIComponent(language)}`;

    // unnamed.RemoteConfig fields (Gson); fields left out keep RemoteConfig's defaults.
    const remoteConfig = {
        faqs: page('faqs'),
        privacy: page('privacy'),
        tnc: page('tnc'),
        fairplay: page('fairplay'),
        testimonials: page('testimonials'),
        rngCertificateUrl: page('certification'),
        noTableFoundMsg: 'No table found right now, please try again',
        withdrawalRules: page('withdrawal-rules'),
        supportEmail: 'support@127.0.0.1',
        externalTimeStampUrl: `${base}/timestamp`,
        lockedRealMoneyVersions: [],
        lockedGoldPopupVersions: [],
        withdrawlOptions: ['PAYTM', 'BANK', 'UPI'],
        kycDocumentsAllowed: ['AADHAAR', 'PAN'],
        bannedStates: [],
        socketTransports: ['websocket'],
        showReferAndEarn: true,
        referAndEarnTitle: 'Refer and Play',
        referralWhatsappCreative: staticImage(base, 'referral-creative'),
        isDailyChallengeEnabled: false,
        isMisariaEnabled: false,
        isMisariaVideoEnabled: false,
        isNewRelicEnabled: false,
        checkForADB: false,
        disableLogging: false,
        upiRegex: '^[\\w.\\-]{2,256}@[a-zA-Z]{2,64}$',
        locationCheckMessage: 'Paid games are not available in your state',
        lastMoveMessage: 'You need %s to finish this game',
    };
    // unnamed.PaymentConfig
    const paymentConfig = {
        depositEnabled: true,
        isDepositEnabled: true,
        allowVariableAmountTable: true,
        isAllowVariableAmountTable: true,
        minDeposit: 10,
        maxDeposit: 10000,
    };
    // unnamed.TournamentFilters
    // (codes as games.js matchesFilters reads them: EFF_FREE, EFF_<fee up to>, NP_<players>, TYPE_<tournamentType>)
    const tournamentFilters = {
        defaultSelected: [],
        filters: {
            QUICK: [{ code: 'TYPE_PLAY_WITH_MONEY', name: 'Cash' }, { code: 'EFF_FREE', name: 'Free' }, { code: 'NP_2', name: '2 players' }, { code: 'NP_4', name: '4 players' }],
            'Entry fee': [{ code: 'EFF_FREE', name: 'Free' }, { code: 'EFF_10', name: 'Up to \u20b910' }, { code: 'EFF_25', name: 'Up to \u20b925' }],
            Players: [{ code: 'NP_2', name: '2 players' }, { code: 'NP_4', name: '4 players' }],
        },
    };

    const hostName = (headers.host || '127.0.0.1').replace(/:\d+$/, '');
    // Modules may add RemoteConfig fields or top-level keys (api.configHooks).
    const extra = {};
    for (const hook of configHooks) {
        try { hook({ remoteConfig, reply: extra, headers, user, base, language }); } catch (e) { log('config hook failed:', e); }
    }
    return {
        ...extra,
        remoteConfig: JSON.stringify(remoteConfig),
        paymentConfig: JSON.stringify(paymentConfig),
        tournamentFilters,
        ng_ipx: hostName,
        ng_idx: 0,
        // ConfigStore.setConfig
        socketUrl: base,
        baseUrl: base + '/',
        turnTime: 15,
        pot: 0,
        timeBankTipLimit: 3,
        configCount: 0,
        turnCount: 0,
        // Echo of who asked, for logs.
        language,
        appVersion: headers['appversion'] || '',
        knownUser: !!user,
    };
}

// ---------------------------------------------------------------------------------------------
// HTTP server
// ---------------------------------------------------------------------------------------------

const PNG_1X1 = Buffer.from(
    'iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGM4c+bMfwAIMANkhLK+mwAAAABJRU5ErkJggg==',
    'base64');

function sendJson(res, status, body) {
    const text = JSON.stringify(body);
    res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(text) });
    res.end(text);
}

function readBody(req) {
    return new Promise((resolve) => {
        const chunks = [];
        req.on('data', (c) => chunks.push(c));
        req.on('end', () => resolve(Buffer.concat(chunks)));
        req.on('error', () => resolve(Buffer.alloc(0)));
    });
}

function tokenFromHeaders(headers) {
    const auth = headers['authorization'] || headers['accesstoken'] || headers['x-access-token'] || '';
    return String(auth).replace(/^Bearer\s+/i, '').trim();
}

function publicUser(user) {
    return {
        id: user.id, loginType: user.loginType, name: user.name, email: user.email, phone: user.phone,
        language: user.language, actualCoins: user.actualCoins, addedCoins: user.addedCoins,
        bonusCoins: user.bonusCoins, walkthroughCompleted: user.walkthroughCompleted,
        onboardingCompleted: user.onboardingCompleted, logins: user.logins, createdOn: user.createdOn,
        deviceIds: [...user.deviceIds], online: store.sockets.has(user.id),
        tncAcceptedAt: user.tncAcceptedAt, fcmToken: user.fcmToken,
    };
}

async function handleHttp(req, res) {
    const url = new URL(req.url, 'http://stand-in');
    const pathname = url.pathname.replace(/\/{2,}/g, '/');
    const base = origin(req.headers);

    if (req.method === 'GET' && (pathname === '/config' || pathname.endsWith('/config'))) {
        log(`config fetch: language=${req.headers['language'] || ''} userid=${req.headers['userid'] || ''} deviceid=${req.headers['deviceid'] || ''}`);
        return sendJson(res, 200, buildConfig(req.headers));
    }
    if (req.method === 'GET' && pathname === '/_stub/users') {
        return sendJson(res, 200, { users: [...store.users.values()].map(publicUser) });
    }
    if (req.method === 'GET' && pathname === '/timestamp') {
        return sendJson(res, 200, { timestamp: Date.now() });
    }
    // Modules' plain HTTP routes (api.rawRoutes[path] = {method, handler({req, res, query, base, raw})}).
    const rawRoute = rawRoutes[pathname];
    if (rawRoute && (!rawRoute.method || rawRoute.method === req.method)) {
        const raw = req.method === 'GET' || req.method === 'HEAD' ? Buffer.alloc(0) : await readBody(req);
        return rawRoute.handler({ req, res, query: Object.fromEntries(url.searchParams.entries()), base, raw });
    }
    if (req.method === 'GET' && pathname.startsWith('/static/')) {
        res.writeHead(200, { 'Content-Type': 'image/png', 'Content-Length': PNG_1X1.length });
        return res.end(PNG_1X1);
    }
    if (req.method === 'GET' && pathname.startsWith('/pages/')) {
        const name = escapeHtml(decodeURIComponent(pathname.slice('/pages/'.length).replace(/\.html$/, '')));
        const html = `<!doctype html><html><head><meta charset="utf-8"><title>${name}</title></head>`
            + `<body><h1>${name}</h1><p>Page served by the game server stand-in.</p></body></html>`;
        res.writeHead(200, { 'Content-Type': 'text/html; charset=utf-8' });
        return res.end(html);
    }

    // Retrofit paths without a leading slash resolve under the base URL's path; both forms match.
    const route = restRoutes[pathname] || restRoutes[pathname.replace(/^\/[^/]+(?=\/v1\.0\/)/, '')];
    if (!route) {
        log(`REST ${req.method} ${pathname}: no handler on the stand-in`);
        return sendJson(res, 404, { response: { success: false, error: `No handler for ${pathname}` } });
    }
    if (route.method && route.method !== req.method) {
        return sendJson(res, 405, { response: { success: false, error: `Use ${route.method} for ${pathname}` } });
    }

    const raw = await readBody(req);
    let body = {};
    if (raw.length && /json/i.test(req.headers['content-type'] || 'json')) {
        try { body = JSON.parse(raw.toString('utf8')) || {}; } catch (e) { body = {}; }
    }
    const user = userByAccessToken(tokenFromHeaders(req.headers));
    if (route.auth !== false && !user) {
        log(`REST ${req.method} ${pathname}: 401 (no valid access token)`);
        res.statusMessage = 'Unauthorized';
        return sendJson(res, 401, { response: { success: false, error: 'Unauthorized' } });
    }
    const query = Object.fromEntries(url.searchParams.entries());
    let response;
    try {
        response = await route.handler({ user, body, query, headers: req.headers, base, req, raw, res });
    } catch (e) {
        log(`REST ${pathname} failed:`, e);
        response = { success: false, error: 'Server error' };
    }
    // A handler that wrote its own reply through ctx.res (a file, another status) is done.
    if (res.headersSent || res.writableEnded) return undefined;
    log(`REST ${req.method} ${pathname}` + (user ? ` user=${user.id}` : '') + ` -> ${JSON.stringify(response).slice(0, 200)}`);
    return sendJson(res, 200, { response });
}

// ---------------------------------------------------------------------------------------------
// Socket.io
// ---------------------------------------------------------------------------------------------

/** The handshake query, with the "?" the app's query string starts with taken off the first key. */
function handshakeQuery(socket) {
    const q = {};
    for (const [key, value] of Object.entries(socket.handshake.query || {})) {
        const k = key.replace(/^\?/, '');
        if (!k || k === 'EIO' || k === 'transport' || k === 't') continue;
        q[k] = Array.isArray(value) ? value[value.length - 1] : value;
    }
    return q;
}

function attachSockets(httpServer) {
    const io = new Server(httpServer, { allowEIO3: true, cors: { origin: true } });

    io.on('connection', (socket) => {
        const q = handshakeQuery(socket);
        const base = origin(socket.handshake.headers);
        socket.data.socketType = q.socketType || 'MAIN_CLIENT';
        let user = null;
        try {
            const result = signIn(q);
            user = result.user;
            user.logins += 1;
            ensureTokens(user);
            const device = deviceIdOf(q);
            if (device) user.deviceIds.add(device);
            socket.data.userId = user.id;
            if (!store.sockets.has(user.id)) store.sockets.set(user.id, new Set());
            store.sockets.get(user.id).add(socket);
            log(`SP ok: ${socket.data.socketType} user=${user.id} type=${user.loginType} new=${result.isNewUser}`);
            socket.emit('res', { en: 'SP', flag: true, errorCode: 0, msg: '', data: signUpData(user, base, result) });
        } catch (e) {
            const errorCode = e instanceof SignInError ? e.errorCode : ERR_SIGN_IN;
            const msg = e instanceof SignInError ? e.message : 'Sign-in failed';
            if (!(e instanceof SignInError)) log('SP failed:', e);
            log(`SP refused (${errorCode}): ${msg} [ult=${q.ult || ''}]`);
            socket.emit('res', { en: 'SP', flag: false, errorCode, msg, data: {} });
        }

        socket.on('req', async (payload, eventArg) => {
            let envelope = payload;
            if (typeof payload === 'string') {
                try { envelope = JSON.parse(payload); } catch (e) { envelope = {}; }
            }
            envelope = envelope || {};
            const en = envelope.en || (typeof eventArg === 'string' ? eventArg : '');
            const data = envelope.data || {};
            const current = socket.data.userId != null ? store.users.get(socket.data.userId) : null;
            if (!current) {
                log(`req ${en}: not signed in`);
                return socket.emit('res', { en, flag: false, errorCode: '0401', msg: 'Not signed in', data: {} });
            }
            const handler = socketEvents[en];
            if (!handler) {
                log(`req ${en}: no handler on the stand-in`);
                return socket.emit('res', { en, flag: false, errorCode: 404, msg: `No handler for ${en}`, data: {} });
            }
            let failure = null;
            const fail = (errorCode, msg) => { failure = { errorCode, msg }; };
            try {
                const reply = await handler({ user: current, data, socket, en, base, fail, io });
                if (failure) {
                    socket.emit('res', { en, flag: false, errorCode: failure.errorCode, msg: failure.msg, data: reply || {} });
                } else if (reply !== undefined) {
                    socket.emit('res', { en, flag: true, errorCode: 0, msg: '', data: reply });
                }
                log(`req ${en} user=${current.id}` + (failure ? ` -> error ${failure.errorCode} ${failure.msg}` : ''));
            } catch (e) {
                log(`req ${en} failed:`, e);
                socket.emit('res', { en, flag: false, errorCode: 500, msg: 'Server error', data: {} });
            }
        });

        socket.on('disconnect', (reason) => {
            if (user) {
                const set = store.sockets.get(user.id);
                if (set) {
                    set.delete(socket);
                    if (!set.size) store.sockets.delete(user.id);
                }
            }
            log(`socket closed: user=${user ? user.id : '-'} (${reason})`);
        });
    });
    return io;
}

// ---------------------------------------------------------------------------------------------
// Start
// ---------------------------------------------------------------------------------------------

let currentPort = Number(process.env.PORT) || 3000;

// Extension points for the handler modules:
//   rawRoutes[path]      plain HTTP replies (files, pages), looked up before /static/ and /pages/.
//   configHooks          functions({remoteConfig, reply, headers, user, base, language}) run on each
//                        config fetch; they may set RemoteConfig fields or top-level reply keys.
//   gameFinishedHooks    listeners for api.onGameFinished(info).
//   zipOf(files)         a ZIP (stored entries) of [{name, data: Buffer}].
//   onGameFinished(info) the gameplay module calls it once when a game ends, with
//                        info = {table, results: [{_id (uid), rank, status ('winner'|'loser'|'left'),
//                        isBot, chips}], finishedAt}; e.g. the daily challenge counts it.
/** A ZIP of the given files ({name, data: Buffer}), stored without compression. */
function zipOf(files) {
    const locals = [];
    const centrals = [];
    let offset = 0;
    for (const { name, data } of files) {
        const fname = Buffer.from(name, 'utf8');
        const crc = zlib.crc32(data);
        const local = Buffer.alloc(30);
        local.writeUInt32LE(0x04034b50, 0); local.writeUInt16LE(10, 4); local.writeUInt16LE(0x21, 12);
        local.writeUInt32LE(crc, 14); local.writeUInt32LE(data.length, 18); local.writeUInt32LE(data.length, 22);
        local.writeUInt16LE(fname.length, 26);
        const central = Buffer.alloc(46);
        central.writeUInt32LE(0x02014b50, 0); central.writeUInt16LE(20, 4); central.writeUInt16LE(10, 6);
        central.writeUInt16LE(0x21, 14);
        central.writeUInt32LE(crc, 16); central.writeUInt32LE(data.length, 20); central.writeUInt32LE(data.length, 24);
        central.writeUInt16LE(fname.length, 28); central.writeUInt32LE(offset, 42);
        locals.push(local, fname, data);
        centrals.push(central, fname);
        offset += local.length + fname.length + data.length;
    }
    const centralSize = centrals.reduce((n, b) => n + b.length, 0);
    const end = Buffer.alloc(22);
    end.writeUInt32LE(0x06054b50, 0); end.writeUInt16LE(files.length, 8); end.writeUInt16LE(files.length, 10);
    end.writeUInt32LE(centralSize, 12); end.writeUInt32LE(offset, 16);
    return Buffer.concat([...locals, ...centrals, end]);
}

const rawRoutes = {};
const configHooks = [];
const gameFinishedHooks = [];
function onGameFinished(info) {
    for (const hook of gameFinishedHooks) {
        try { hook(info || {}); } catch (e) { log('game-finished hook failed:', e); }
    }
}

const api = {
    store, restRoutes, socketEvents, log, pushToUser, userDetail, signUpData, onboardingConfigFor,
    userByAccessToken, createUser, issueOtp, checkOtp, normalizePhone, staticImage, origin, totalCoins,
    rawRoutes, configHooks, gameFinishedHooks, onGameFinished, zipOf,
    io: null,
};

/** Lets each job's module in stubs/server/handlers/ add its routes and events. */
function loadHandlerModules() {
    const dir = path.join(__dirname, 'handlers');
    if (!fs.existsSync(dir)) return;
    for (const file of fs.readdirSync(dir).filter((f) => f.endsWith('.js')).sort()) {
        require(path.join(dir, file))(api);
        log(`handlers loaded: ${file}`);
    }
}

function start(port = currentPort) {
    currentPort = port;
    loadHandlerModules();
    const httpServer = http.createServer((req, res) => {
        handleHttp(req, res).catch((e) => {
            log('HTTP failed:', e);
            if (!res.headersSent) sendJson(res, 500, { response: { success: false, error: 'Server error' } });
        });
    });
    api.io = attachSockets(httpServer);
    return new Promise((resolve, reject) => {
        httpServer.once('error', reject);
        httpServer.listen(port, '127.0.0.1', () => {
            log(`game server stand-in listening on http://127.0.0.1:${port} (config: /config, socket.io: /socket.io/)`);
            resolve(httpServer);
        });
    });
}

module.exports = Object.assign(api, { start });

if (require.main === module) {
    start().catch((e) => {
        console.error(e.message);
        process.exit(1);
    });
}
