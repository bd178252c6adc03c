// The Dashboard's start and housekeeping, its notification list and the player profile (MP), for
// the game server stand-in (see server.js). Onboarding (RESET_NAME_AND_LANGUAGE,
// CHANGE_LANGUAGE_PREFERENCE, GET_ONBOARDING_CONFIG, WALKTHROUGH_COMPLETED, SET_ONBOARDING_COMPLETED)
// and GET_USER_DETAILS, TICKER, ACCEPT_TNC, FCM_TOKEN are served by server.js itself.
//
// Notifications are kept per user in api.store.notifications (newest first) as
//   {id, type, title, message, read, createdOn, profilePicture}
// and are created by the server's own events: the welcome / sign-up bonus notification when a user
// first signs in, the walkthrough bonus credit, and whatever other jobs add through
// api.addNotification(userId, {type, title, message, profilePicture}). After every change the
// user's sockets get an NRC push {ct: unread count}, which the app stores as its badge count.
//
// Socket events ("req" -> "res" with the same en):
//   NRD   -> data {requests: [{_id, type, title, subtitle, createdAt, profilePicture}]}   (1054)
//   NRC   -> data {ct}                                                                   (1052)
//   MP    -> data {_id, uid, un, pp, counters: {hw, thp, fc}, ...} of data.uid, else the asker (1004)
// REST (reply "response"):
//   POST /v1.0/misc/readNotification {notificationId}     -> {success, unreadCount}          (2753)
//   POST /v1.0/misc/clearNotification {notificationId}    -> {success, unreadCount}          (2726)
//   GET  /v1.0/misc/clearAllNotifications                 -> {success, cleared, unreadCount} (2727)
//   GET  /v1.0/misc/getBanners                            -> {success, banners: [Banner]}    (2739)
//        (also marks onboarding completed once the language is chosen and the walkthrough done)
//   GET  /v1.0/misc/getNudges                             -> {success, nudges: [Nudge]}      (2765)
//   GET  /v1.0/misc/getNudge?paramCode=CODE               -> {success, nudges: [Nudge]}      (2766)
//   GET  /v1.0/misc/checkForUpdate                        -> {success, data: {versionCode, ...}} (2728)
//   POST /v1.0/user/markAppUsagePermission {status}       -> {success, status}               (2768)
//   POST /v1.0/user/modifyAppUsagePermission {status}     -> {success, status}               (2767)
//   POST /v1.0/user/updateGAId {gaid}                     -> {success}
//   POST /v1.0/misc/branchAttributes {source, medium, campaign} -> {success}
//
// Env: LATEST_VERSION_CODE=<n> (and LATEST_VERSION_NAME, FORCE_UPDATE=1) makes CHECK_FOR_UPDATE
// offer build n when it is newer than the asking one (10020); otherwise no update is offered.
// NUDGES=1 makes GET_NUDGES offer the nudges that apply to the user (the app opens the first one
// over the Dashboard after each sign-in), and the first banner opens the last of them by its code
// (GET_NUDGE); otherwise only the user's stored nudges.

'use strict';

const crypto = require('crypto');

const APP_VERSION_CODE = 10020;
const APP_VERSION_NAME = '1.2105.01_LITE';
const PERMISSION_STATUSES = ['APPROVED', 'DENIED', 'NOT_APPROVED'];

module.exports = function dashboard(api) {
    const { store, restRoutes, socketEvents, log } = api;

    // -----------------------------------------------------------------------------------------
    // Notifications
    // -----------------------------------------------------------------------------------------

    function listOf(user) {
        if (!store.notifications.has(user.id)) store.notifications.set(user.id, []);
        return store.notifications.get(user.id);
    }

    function unreadCount(user) {
        return listOf(user).filter((n) => !n.read).length;
    }

    /** Pushes the unread count to every socket of the user (the app stores data.ct). */
    function pushCount(user) {
        api.pushToUser(user.id, 'NRC', { ct: unreadCount(user) });
    }

    /** Adds a notification for a user (newest first) and pushes the new count. */
    function addNotification(userId, { type = 'GENERAL', title = '', message = '', profilePicture = '' } = {}) {
        const user = store.users.get(Number(userId));
        if (!user) return null;
        const item = {
            id: crypto.randomBytes(12).toString('hex'),
            type,
            title,
            message,
            profilePicture,
            read: false,
            createdOn: Date.now(),
        };
        listOf(user).unshift(item);
        log(`notification for user ${user.id}: ${type} "${title}"`);
        pushCount(user);
        return item;
    }

    /** The welcome notification, once per user: sign-up with its bonus coins. */
    function ensureWelcome(user) {
        if (user.welcomeNotified) return false;
        user.welcomeNotified = true;
        const bonus = user.bonusCoins;
        addNotification(user.id, {
            type: 'SIGNUP_BONUS',
            title: `Welcome, ${user.name}!`,
            message: bonus > 0
                ? `You got ${bonus} bonus coins for signing up. Use them to join games.`
                : 'Thanks for signing up. Join a game from the home screen.',
        });
        return true;
    }

    /** NotificationsResponse.NotificationItem */
    function itemView(n) {
        return {
            _id: n.id,
            type: n.type,
            title: n.title,
            subtitle: n.message,
            createdAt: n.createdOn,
            profilePicture: n.profilePicture || '',
        };
    }

    function findNotification(user, id) {
        const list = listOf(user);
        const index = list.findIndex((n) => n.id === String(id == null ? '' : id));
        return { list, index, item: index >= 0 ? list[index] : null };
    }

    api.addNotification = addNotification;
    api.unreadNotificationCount = unreadCount;

    // Sign-up: after the main socket's SP reply the new user gets the welcome notification, and
    // every main socket gets the unread count (the app keeps its badge count from NRC only).
    // server.js's own connection listener (registered first) has signed the socket in by then.
    function hookConnections() {
        if (!api.io) {
            setTimeout(hookConnections, 50).unref();
            return;
        }
        api.io.on('connection', (socket) => {
            const user = socket.data.userId != null ? store.users.get(socket.data.userId) : null;
            if (!user || socket.data.socketType !== 'MAIN_CLIENT') return;
            // A new welcome notification has pushed the count already.
            if (ensureWelcome(user)) return;
            socket.emit('res', { en: 'NRC', flag: true, errorCode: 0, msg: '', data: { ct: unreadCount(user) } });
        });
    }
    setImmediate(hookConnections);

    // The walkthrough bonus credit (server.js's completeWalkthrough) gets its notification.
    const walkthroughRoute = restRoutes['/v1.0/user/completeWalkthrough'];
    if (walkthroughRoute && !walkthroughRoute.notifies) {
        const credit = walkthroughRoute.handler;
        walkthroughRoute.notifies = true;
        walkthroughRoute.handler = async function (ctx) {
            const reply = await credit.call(this, ctx);
            if (reply && reply.success && reply.credited > 0) {
                addNotification(ctx.user.id, {
                    type: 'SIGNUP_BONUS',
                    title: 'Walkthrough bonus',
                    message: `You got ${reply.credited} bonus coins for finishing the game rules.`
                        + ` Your bonus balance is ${ctx.user.bonusCoins}.`,
                });
            }
            return reply;
        };
    }

    socketEvents.NRD = ({ user }) => {
        ensureWelcome(user);
        return { requests: listOf(user).map(itemView) };
    };

    socketEvents.NRC = ({ user }) => {
        ensureWelcome(user);
        return { ct: unreadCount(user) };
    };

    restRoutes['/v1.0/misc/readNotification'] = {
        method: 'POST',
        handler({ user, body }) {
            const { item } = findNotification(user, body.notificationId);
            if (!item) return { success: false, error: 'Notification not found' };
            if (!item.read) {
                item.read = true;
                pushCount(user);
            }
            return { success: true, notificationId: item.id, unreadCount: unreadCount(user) };
        },
    };

    restRoutes['/v1.0/misc/clearNotification'] = {
        method: 'POST',
        handler({ user, body }) {
            const { list, index } = findNotification(user, body.notificationId);
            if (index < 0) return { success: false, error: 'Notification not found' };
            list.splice(index, 1);
            pushCount(user);
            return { success: true, notificationId: String(body.notificationId), unreadCount: unreadCount(user) };
        },
    };

    restRoutes['/v1.0/misc/clearAllNotifications'] = {
        method: 'GET',
        handler({ user }) {
            const list = listOf(user);
            const cleared = list.length;
            list.length = 0;
            pushCount(user);
            return { success: true, cleared, unreadCount: 0 };
        },
    };

    // -----------------------------------------------------------------------------------------
    // Profile (MP): the Dashboard's avatar, the profile screen and a seat tap at the table
    // -----------------------------------------------------------------------------------------

    function playerOf(table, user) {
        const players = Array.isArray(table.players) ? table.players : [];
        return players.find((p) => String(p && p.uid != null ? p.uid : p) === String(user.id));
    }

    /** Games played / won: counters kept on the user, else counted from finished tables. */
    function gameCounters(user) {
        let played = 0;
        let won = 0;
        for (const table of store.tables.values()) {
            if (table.status !== 'FINISHED' || !playerOf(table, user)) continue;
            played += 1;
            const winners = [].concat(table.winners || table.winner || []).map((w) => String(w && w.uid != null ? w.uid : w));
            const player = playerOf(table, user);
            if (winners.includes(String(user.id)) || (player && (player.rank === 1 || player.won === true))) won += 1;
        }
        const stats = user.stats || {};
        return {
            thp: Number(user.gamesPlayed != null ? user.gamesPlayed : stats.played != null ? stats.played : played) || 0,
            hw: Number(user.gamesWon != null ? user.gamesWon : stats.won != null ? stats.won : won) || 0,
            fc: Number(user.friendsCount || 0),
        };
    }

    socketEvents.MP = ({ user, data, base, fail }) => {
        const wanted = data && data.uid != null && String(data.uid) !== '' ? String(data.uid) : String(user.id);
        const target = /^\d+$/.test(wanted) ? store.users.get(Number(wanted)) : null;
        if (!target) {
            // A seat at a table that no user holds (a bot of the gameplay job).
            for (const table of store.tables.values()) {
                const seats = Array.isArray(table.seats) ? table.seats : [];
                const seat = seats.find((s) => s && String(s.uid) === wanted);
                if (seat) {
                    return { _id: wanted, uid: wanted, un: seat.name || seat.un || 'Player', pp: seat.pp || '',
                        counters: { thp: 0, hw: 0, fc: 0 }, country: 'India', countryFlagProfile: '' };
                }
            }
            fail(404, 'Player not found');
            return {};
        }
        const detail = api.userDetail(target, base);
        const own = target.id === user.id;
        const profile = {
            _id: String(target.id),
            uid: String(target.id),
            un: target.name,
            pp: detail.avatarUrl,
            counters: gameCounters(target),
            country: 'India',
            countryFlagProfile: '',
            createdOn: target.createdOn,
        };
        if (own) {
            Object.assign(profile, {
                ue: target.email,
                phone: target.phone,
                referralCode: target.referralCode,
                actualCoins: target.actualCoins,
                addedCoins: target.addedCoins,
                bonusCoins: target.bonusCoins,
                totalCoins: api.totalCoins(target),
            });
        }
        return profile;
    };

    // -----------------------------------------------------------------------------------------
    // Banners and nudges, from the user's state
    // -----------------------------------------------------------------------------------------

    const inApp = (value, params) => (params ? { type: 'IN_APP', value, params } : { type: 'IN_APP', value });

    function kycVerified(user) {
        const status = user.kycStatus && user.kycStatus.status;
        return status === 'VERIFIED' || status === 'APPROVED';
    }

    // Banner.action and Nudge.cta are ActionData {type: ActionHandler.ActionType, value:
    // ActionHandler.InAppScreen name (or URL), params}.
    restRoutes['/v1.0/misc/getBanners'] = {
        method: 'GET',
        handler({ user, base }) {
            // Only the Dashboard asks for these banners (onResume). A user who has reached it with
            // the language chosen and the walkthrough done has finished onboarding: the app never
            // sends SET_ONBOARDING_COMPLETED, so without this the next sign-in would offer the
            // bonus step again.
            if (!user.onboardingCompleted && user.language && user.walkthroughCompleted) {
                user.onboardingCompleted = true;
                log(`user ${user.id} reached the Dashboard: onboarding completed`);
            }
            const total = api.totalCoins(user);
            const img = (name) => api.staticImage(base, 'banner-' + name);
            const banners = [];
            if (!user.phone) {
                banners.push({ id: 'verify-phone', title: 'Add your phone number in the wallet to withdraw winnings',
                    imageUrl: img('verify-phone'), action: inApp('WALLET') });
            }
            if (total > 0) {
                banners.push({ id: 'play-online', title: `Play with your ${total} coins`,
                    imageUrl: img('play-online'), action: inApp('PLAY_ONLINE') });
            } else {
                banners.push({ id: 'add-coins', title: 'Add coins to join paid games',
                    imageUrl: img('add-coins'), action: inApp('WALLET') });
            }
            banners.push({ id: 'refer', title: `Refer friends with code ${user.referralCode}`,
                imageUrl: img('refer'), action: inApp('REFER') });
            if (user.actualCoins > 0 && !kycVerified(user)) {
                banners.push({ id: 'kyc', title: 'Complete your KYC to withdraw winnings',
                    imageUrl: img('kyc'), action: inApp('KYC') });
            }
            banners.push({ id: 'play-with-friends', title: 'Create a private table and play with friends',
                imageUrl: img('play-with-friends'), action: inApp('PWF') });
            const offered = nudgesOffered() ? nudgeCatalog(user, base).filter((e) => e.applies) : [];
            if (offered.length) {
                const { code, buttonText } = offered[offered.length - 1].nudge;
                banners.unshift({ id: 'nudge-' + code.toLowerCase(), title: buttonText,
                    imageUrl: img('nudge-' + code.toLowerCase()), action: inApp('NUDGE', { paramCode: code }) });
            }
            return { success: true, banners };
        },
    };

    /** Every nudge the stand-in knows, each with whether it applies to the user now. */
    function nudgeCatalog(user, base) {
        const img = (name) => api.staticImage(base, 'nudge-' + name);
        const nudge = (code, pages, buttonText, cta) => ({
            code,
            imageHeaderUrl: img(code.toLowerCase() + '-header'),
            nudgeBodyList: Array.from({ length: pages }, (_, i) => img(`${code.toLowerCase()}-${i + 1}`)),
            buttonText,
            cta,
        });
        return [
            { applies: user.addedCoins === 0, nudge: nudge('FIRST_DEPOSIT', 2, 'Add coins', inApp('WALLET')) },
            { applies: !user.referredBy, nudge: nudge('REFER_AND_EARN', 1, 'Refer now', inApp('REFER')) },
            { applies: user.actualCoins > 0 && !kycVerified(user), nudge: nudge('COMPLETE_KYC', 1, 'Complete KYC', inApp('KYC')) },
            { applies: (user.appUsagePermission || 'NOT_APPROVED') !== 'APPROVED',
                nudge: nudge('APP_USAGE_PERMISSION', 1, 'Allow',
                    // ActivityNudgeEvent asks for the usage-access permission for this value.
                    { type: 'IN_APP', value: 'APP_USAGE_PERMISSION' }) },
        ];
    }

    function nudgesOffered() {
        return /^(1|true)$/i.test(process.env.NUDGES || '');
    }

    function storedNudges(user) {
        return Array.isArray(user.nudges) ? user.nudges : [];
    }

    restRoutes['/v1.0/misc/getNudges'] = {
        method: 'GET',
        handler({ user, base }) {
            const offered = nudgesOffered() ? nudgeCatalog(user, base) : [];
            const nudges = storedNudges(user).concat(offered.filter((e) => e.applies).map((e) => e.nudge));
            return { success: true, nudges };
        },
    };

    restRoutes['/v1.0/misc/getNudge'] = {
        method: 'GET',
        handler({ user, base, query }) {
            const code = String(query.paramCode || '').trim();
            if (!code) return { success: false, error: 'paramCode missing' };
            const all = storedNudges(user).concat(nudgeCatalog(user, base).map((e) => e.nudge));
            const found = all.find((n) => n && String(n.code).toUpperCase() === code.toUpperCase());
            if (!found) return { success: false, error: `No nudge ${code}` };
            return { success: true, nudges: [found] };
        },
    };

    // -----------------------------------------------------------------------------------------
    // Update check, app usage permission, advertising id, attribution
    // -----------------------------------------------------------------------------------------

    restRoutes['/v1.0/misc/checkForUpdate'] = {
        method: 'GET',
        handler({ headers, base }) {
            const asking = Number(headers['version']) || APP_VERSION_CODE;
            const latest = Number(process.env.LATEST_VERSION_CODE) || 0;
            const offered = latest > asking;
            return {
                success: true,
                data: {
                    versionCode: offered ? latest : asking,
                    versionName: offered ? (process.env.LATEST_VERSION_NAME || `build ${latest}`) : APP_VERSION_NAME,
                    isAvailableOnPlayStore: false,
                    isForceUpdate: offered && /^(1|true)$/i.test(process.env.FORCE_UPDATE || ''),
                    ludoAppApkUrl: `${base}/static/app.apk`,
                    ludoSupremeAppUpdateUrl: `${base}/pages/update.html`,
                },
            };
        },
    };

    function permissionRoute(what) {
        return {
            method: 'POST',
            handler({ user, body }) {
                const status = String(body.status || '').trim().toUpperCase();
                if (!PERMISSION_STATUSES.includes(status)) {
                    return { success: false, error: `status must be one of ${PERMISSION_STATUSES.join(', ')}` };
                }
                user.appUsagePermission = status;
                user.appUsagePermissionUpdatedAt = Date.now();
                log(`user ${user.id} app usage permission ${what}: ${status}`);
                return { success: true, status };
            },
        };
    }

    restRoutes['/v1.0/user/markAppUsagePermission'] = permissionRoute('marked');
    restRoutes['/v1.0/user/modifyAppUsagePermission'] = permissionRoute('updated');

    restRoutes['/v1.0/user/updateGAId'] = {
        method: 'POST',
        handler({ user, body }) {
            const gaid = String(body.gaid || '').trim();
            if (!gaid) return { success: false, error: 'gaid missing' };
            user.gaid = gaid;
            return { success: true };
        },
    };

    restRoutes['/v1.0/misc/branchAttributes'] = {
        method: 'POST',
        handler({ user, body }) {
            const pick = (k) => (body[k] == null ? '' : String(body[k]));
            user.attribution = { source: pick('source'), medium: pick('medium'), campaign: pick('campaign'), at: Date.now() };
            return { success: true };
        },
    };
};
