// Support jobs of the game server stand-in (see server.js): the daily challenge, the help desk
// (help topics, tickets with comments and image attachments), feedback (FM), the settings' web
// pages, and the locked-app path (the other build's APK download).
//
// Daily challenge (REST, reply "response"; paths relative to the base URL, unnamed/ApiService):
//   GET  /v1.0/challenge/challengeScreen           -> {success, ...DailyChallenge}          (2787)
//   POST /v1.0/challenge/joinChallenge {dcid}      -> {success, ...DailyChallenge}          (2789)
//   POST /v1.0/challenge/claimChallengeReward {dcid} -> {success, ...DailyChallenge} / {success:false, error} (2788)
//   GET  /v1.0/challenge/getChallengeStatus        -> {success, data: {dcid, status, totalRounds, completedRounds}} (2790)
//   DailyChallenge = {_id, title, subtitle, imageUrl, btnText, rewardText, rewardDistributionText,
//   startTime, endTime, claimEndTime (ms), status (NOT_STARTED|NOT_JOINED|JOINED|COMPLETED|CLAIMED|ENDED),
//   totalRounds, completedRounds, rewardInfo {title, subtitle, imageUrl, btnText, rewardText,
//   rewardDistributionText, bonusAmount, bonusAnimationText} (when completed or claimed)}.
//   One challenge a day (server's local day, id dc-YYYYMMDD): finish CHALLENGE_ROUNDS games (default 2)
//   after joining; the claim credits CHALLENGE_REWARD bonus coins (default 25) once. A game counts
//   when the gameplay module reports it through api.onGameFinished(info) (server.js), or when a
//   finished table in api.store.tables lists the user, or from user.gamesPlayed (whichever is most).
//   The config's isDailyChallengeEnabled is true (env DAILY_CHALLENGE=0 turns it off).
//
// Help desk (REST):
//   GET  /v1.0/misc/getHelpTopics                          -> {success, topics: [Topic]}            (2735)
//   POST /v1.0/user/getHelpdeskTopics {}                   -> {success, helpdeskTopics: [Topic]}    (2746)
//   POST /v1.0/user/getHelpdeskTransactionTopics {tid}     -> {success, helpdeskTopics: [Topic]}    (2759)
//   POST /v1.0/user/listHelpdeskTickets {status, nextToken, limit} -> {success, helpdeskTickets, nextToken (-1 at the end), limit} (2745)
//   POST /v1.0/user/createNewHelpdeskTicket {topicId, subTopicId, description, subject?, transactionId?, attachmentIds}
//        -> {success, helpdeskTicket} / {success:false, error: text | "rateLimitter" | "aliveQueriesLimitter"} (2747)
//   POST /v1.0/user/getHelpdeskTicket {ticketId}           -> {success, helpdeskTicket}             (2748)
//   POST /v1.0/user/addHelpdeskTicketComment {ticketId, description, attachmentIds} -> {success, helpdeskTicket} (2749)
//   PUT  /v1.0/user/uploadHelpdeskAttachment (multipart, part "attachment", an image) -> {success, attachmentId}
//   GET  /helpdesk/attachment?id=ID                        the uploaded image (the comments' attachmentUrls)
//   Topic = {id, text: {en, hi}, subtopics: [{id, subText: {en, hi}, infoText: {en, hi}, raiseTicket}]}
//   helpdeskTicket = {ticketId, ludoTicketNumber, subject, description, status (open|pending|solved|closed),
//   createdAt, updatedAt, transactionId (0 = none), comments: [{body, authorName, fromAgent, createdAt, attachmentUrls}]}
//   Tickets are kept in api.store.tickets. "open" lists status open; "closed" lists the rest.
// Feedback (socket): FM {uid, FeedBackText, senderEmail, senderName} -> res FM data {feedbackId} (1069),
//   kept in api.store.feedback.
// Pages: /pages/{faqs,tnc,privacy,fairplay,testimonials,certification,how-to-play,gold}.html (?lang=hi).
// Locked app: the config reply carries ninjaEligibility (Activity_Login.handleNinjaEligibility ->
//   LockedAppActivity) for users marked ineligible: env LOCKED_USERS=<user ids or device ids, comma
//   separated; * = everyone, e.g. a first start, whose config fetch names no user>, or POST /_stub/lockUser {uid | deviceId, locked}. The APK is served at
//   /downloads/supreme.apk and at /static/app.apk (CHECK_FOR_UPDATE's ludoAppApkUrl; ApkDownloadTask).
// Test helpers: POST /_stub/helpdesk/reply {ticketId, body, status} (an agent's answer),
//   GET /_stub/support (feedback, tickets, challenges).

'use strict';

const crypto = require('crypto');

const CHALLENGE_ROUNDS = Math.max(1, Number(process.env.CHALLENGE_ROUNDS) || 2);
const CHALLENGE_REWARD = Math.max(1, Number(process.env.CHALLENGE_REWARD) || 25);
const CHALLENGE_ENABLED = process.env.DAILY_CHALLENGE !== '0';
const CLAIM_GRACE_MS = 2 * 60 * 60 * 1000;
const TICKETS_PER_DAY = 5;
const TICKET_PAGE = 10;
const ATTACHMENT_LIMIT = 5 * 1024 * 1024;
const DAY_MS = 24 * 60 * 60 * 1000;

module.exports = function support(api) {
    const { store, restRoutes, socketEvents, log } = api;
    if (!store.challenges) store.challenges = new Map();      // user id -> Map(dcid -> entry)
    if (!store.tickets) store.tickets = new Map();
    if (!store.helpdeskAttachments) store.helpdeskAttachments = new Map(); // id -> {userId, bytes, contentType, ...}
    if (!store.feedback) store.feedback = [];
    if (!store.lockedUsers) store.lockedUsers = new Set(String(process.env.LOCKED_USERS || '').split(',').map((s) => s.trim()).filter(Boolean));
    let nextTicketNumber = 1001;

    const fail = (error) => ({ success: false, error });
    const str = (v) => (v == null ? '' : String(v)).trim();
    const lang = (user) => (user && user.language === 'hi' ? 'hi' : 'en');
    const both = (en, hi) => ({ en, hi: hi || en });

    // ============================================================================================
    // Daily challenge
    // ============================================================================================

    function dayOf(now) {
        const d = new Date(now);
        const start = new Date(d.getFullYear(), d.getMonth(), d.getDate()).getTime();
        const id = `dc-${d.getFullYear()}${String(d.getMonth() + 1).padStart(2, '0')}${String(d.getDate()).padStart(2, '0')}`;
        return { id, startTime: start, endTime: start + DAY_MS, claimEndTime: start + DAY_MS + CLAIM_GRACE_MS };
    }

    function entriesOf(user) {
        if (!store.challenges.has(user.id)) store.challenges.set(user.id, new Map());
        return store.challenges.get(user.id);
    }

    /** The challenge the user sees now: today's, or yesterday's while its reward can still be claimed. */
    function currentChallenge(user, now = Date.now()) {
        const today = dayOf(now);
        const yesterday = dayOf(today.startTime - 1);
        const old = entriesOf(user).get(yesterday.id);
        if (old && !old.claimedAt && now < yesterday.claimEndTime && completedOf(user, old) >= old.totalRounds) return yesterday;
        return today;
    }

    /** Finished tables that list the user (games.js keeps them ten minutes). */
    function scanTables(user, entry) {
        for (const table of store.tables.values()) {
            if (table.status !== 'FINISHED' || !Array.isArray(table.results)) continue;
            countResult(user, entry, table.id, table.results, table.finishedAt || 0);
        }
    }

    function countResult(user, entry, tableId, results, finishedAt) {
        if (!tableId || entry.countedTables.has(String(tableId))) return false;
        const me = (results || []).find((r) => r && !r.isBot && String(r._id != null ? r._id : (r.uid != null ? r.uid : r.userId)) === String(user.id));
        if (!me || me.status === 'left') return false;
        if (finishedAt < entry.joinedAt || finishedAt >= entry.endTime) return false;
        entry.countedTables.add(String(tableId));
        return true;
    }

    /** Games finished since joining; user.gamesPlayed counts only until the day ends. */
    function completedOf(user, entry, now = Date.now()) {
        const byTables = entry.countedTables.size;
        const byCounter = now < entry.endTime ? Math.max(0, (user.gamesPlayed || 0) - entry.gamesPlayedAtJoin) : 0;
        return Math.min(entry.totalRounds, Math.max(byTables, byCounter, entry.completedFloor || 0));
    }

    function statusOf(user, day, entry, now = Date.now()) {
        if (now < day.startTime) return 'NOT_STARTED';
        if (!entry) return now >= day.endTime ? 'ENDED' : 'NOT_JOINED';
        if (entry.claimedAt) return 'CLAIMED';
        if (completedOf(user, entry) >= entry.totalRounds) return now >= day.claimEndTime ? 'ENDED' : 'COMPLETED';
        return now >= day.endTime ? 'ENDED' : 'JOINED';
    }

    function refresh(user, day) {
        const entry = entriesOf(user).get(day.id);
        if (entry && !entry.claimedAt) {
            scanTables(user, entry);
            if (Date.now() < entry.endTime) entry.completedFloor = completedOf(user, entry);
            noteCompletion(user, entry);
        }
        return entry;
    }

    function noteCompletion(user, entry) {
        if (entry.completedAt || completedOf(user, entry) < entry.totalRounds) return;
        entry.completedAt = Date.now();
        entry.completedFloor = entry.totalRounds;
        log(`challenge ${entry.dcid}: user ${user.id} completed ${entry.totalRounds} games`);
        if (typeof api.addNotification === 'function') {
            api.addNotification(user.id, {
                type: 'DAILY_CHALLENGE',
                title: lang(user) === 'hi' ? '\u0921\u0947\u0932\u0940 \u091a\u0948\u0932\u0947\u0902\u091c \u092a\u0942\u0930\u093e!' : 'Daily challenge complete!',
                message: `Claim your ${entry.reward} bonus coins on the daily challenge screen.`,
            });
        }
    }

    function challengeView(user, base, day) {
        const now = Date.now();
        const entry = refresh(user, day);
        const status = statusOf(user, day, entry, now);
        const total = entry ? entry.totalRounds : CHALLENGE_ROUNDS;
        const reward = entry ? entry.reward : CHALLENGE_REWARD;
        const done = entry ? completedOf(user, entry) : 0;
        const hi = lang(user) === 'hi';
        const btn = {
            NOT_STARTED: hi ? '\u091c\u0932\u094d\u0926 \u0906 \u0930\u0939\u093e \u0939\u0948' : 'Starts soon',
            NOT_JOINED: hi ? '\u091c\u0941\u0921\u093c\u0947\u0902' : 'Join',
            JOINED: hi ? '\u0905\u092d\u0940 \u0916\u0947\u0932\u0947\u0902' : 'Play now',
            COMPLETED: hi ? '\u0907\u0928\u093e\u092e \u0932\u0947\u0902' : 'Claim reward',
            CLAIMED: hi ? '\u0907\u0928\u093e\u092e \u092e\u093f\u0932 \u0917\u092f\u093e' : 'Reward claimed',
            ENDED: hi ? '\u0916\u0924\u094d\u092e' : 'Ended',
        }[status];
        const view = {
            _id: day.id,
            title: hi ? '\u0921\u0947\u0932\u0940 \u091a\u0948\u0932\u0947\u0902\u091c' : 'Daily challenge',
            subtitle: hi ? `\u0906\u091c ${total} \u0917\u0947\u092e \u092a\u0942\u0930\u0947 \u0915\u0930\u0947\u0902` : `Finish ${total} games today`,
            imageUrl: api.staticImage(base, 'daily-challenge'),
            btnText: btn,
            rewardText: hi ? `${reward} \u092c\u094b\u0928\u0938 \u0915\u0949\u0907\u0928 \u091c\u0940\u0924\u0947\u0902` : `Win ${reward} bonus coins`,
            rewardDistributionText: `${done}/${total} ${hi ? '\u0917\u0947\u092e' : 'games finished'}`,
            startTime: day.startTime,
            endTime: day.endTime,
            claimEndTime: day.claimEndTime,
            status,
            totalRounds: total,
            completedRounds: done,
        };
        if (status === 'COMPLETED' || status === 'CLAIMED') {
            view.rewardInfo = {
                title: hi ? '\u091a\u0948\u0932\u0947\u0902\u091c \u092a\u0942\u0930\u093e!' : 'Challenge complete!',
                subtitle: hi ? `\u0906\u092a\u0928\u0947 ${total} \u0917\u0947\u092e \u092a\u0942\u0930\u0947 \u0915\u093f\u090f` : `You finished ${total} games today`,
                imageUrl: api.staticImage(base, 'challenge-reward'),
                btnText: status === 'CLAIMED' ? btn : (hi ? '\u0907\u0928\u093e\u092e \u0932\u0947\u0902' : 'Claim'),
                rewardText: hi ? `${reward} \u092c\u094b\u0928\u0938 \u0915\u0949\u0907\u0928` : `${reward} bonus coins`,
                rewardDistributionText: `${done}/${total}`,
                bonusAmount: reward,
                bonusAnimationText: hi ? `${reward} \u092c\u094b\u0928\u0938 \u0915\u0949\u0907\u0928` : `${reward} bonus coins`,
            };
        }
        return view;
    }

    function dayFor(user, dcid) {
        const current = currentChallenge(user);
        if (!dcid || dcid === current.id) return current;
        const today = dayOf(Date.now());
        if (dcid === today.id) return today;
        const yesterday = dayOf(today.startTime - 1);
        if (dcid === yesterday.id) return yesterday;
        return null;
    }

    restRoutes['/v1.0/challenge/challengeScreen'] = {
        method: 'GET',
        handler({ user, base }) {
            return { success: true, ...challengeView(user, base, currentChallenge(user)) };
        },
    };

    restRoutes['/v1.0/challenge/joinChallenge'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const day = dayFor(user, str(body.dcid));
            if (!day) return fail('This challenge is no longer running');
            const now = Date.now();
            if (now < day.startTime) return fail('The challenge has not started yet');
            if (now >= day.endTime) return fail('The challenge has ended');
            const entries = entriesOf(user);
            if (!entries.has(day.id)) {
                entries.set(day.id, {
                    dcid: day.id, joinedAt: now, endTime: day.endTime, totalRounds: CHALLENGE_ROUNDS, reward: CHALLENGE_REWARD,
                    gamesPlayedAtJoin: user.gamesPlayed || 0, countedTables: new Set(), completedAt: 0, claimedAt: 0,
                });
                log(`challenge ${day.id}: user ${user.id} joined`);
            }
            return { success: true, ...challengeView(user, base, day) };
        },
    };

    restRoutes['/v1.0/challenge/claimChallengeReward'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const day = dayFor(user, str(body.dcid));
            if (!day) return fail('This challenge is no longer running');
            const entry = refresh(user, day);
            if (!entry) return fail('Join the challenge first');
            if (entry.claimedAt) return fail('You have already claimed this reward');
            const status = statusOf(user, day, entry);
            if (status === 'ENDED') return fail('The time to claim this reward is over');
            if (status !== 'COMPLETED') {
                return fail(`Finish ${entry.totalRounds - completedOf(user, entry)} more game(s) to claim the reward`);
            }
            entry.claimedAt = Date.now();
            user.bonusCoins += entry.reward;
            if (api.wallet && typeof api.wallet.addEntry === 'function') {
                api.wallet.addEntry(user, { type: 'CHALLENGE_REWARD', amount: entry.reward, balance: 'bonus', title: 'Daily challenge reward' });
            }
            if (api.wallet && typeof api.wallet.pushUserDetails === 'function') api.wallet.pushUserDetails(user, base);
            log(`challenge ${day.id}: user ${user.id} claimed ${entry.reward} bonus coins (bonus now ${user.bonusCoins})`);
            return { success: true, ...challengeView(user, base, day) };
        },
    };

    restRoutes['/v1.0/challenge/getChallengeStatus'] = {
        method: 'GET',
        handler({ user, base }) {
            const v = challengeView(user, base, currentChallenge(user));
            return { success: true, data: { dcid: v._id, status: v.status, totalRounds: v.totalRounds, completedRounds: v.completedRounds } };
        },
    };

    // Games reported by the gameplay module (server.js api.onGameFinished).
    if (Array.isArray(api.gameFinishedHooks)) {
        api.gameFinishedHooks.push((info) => {
            const table = info.table || info;
            const results = info.results || table.results || info.pi || [];
            const tableId = info.tableId || table.id || table.tableId;
            const finishedAt = info.finishedAt || table.finishedAt || Date.now();
            for (const r of results) {
                if (!r || r.isBot) continue;
                const user = store.users.get(Number(r._id != null ? r._id : (r.uid != null ? r.uid : r.userId)));
                if (!user) continue;
                const day = dayOf(finishedAt);
                const entry = entriesOf(user).get(day.id);
                if (!entry || entry.claimedAt) continue;
                if (countResult(user, entry, tableId, results, finishedAt)) {
                    log(`challenge ${day.id}: user ${user.id} ${completedOf(user, entry)}/${entry.totalRounds} (table ${tableId})`);
                    noteCompletion(user, entry);
                }
            }
        });
    }

    // ============================================================================================
    // Help topics and help-desk topics
    // ============================================================================================

    function coins(n) {
        return Math.round((Number(n) || 0) * 100) / 100;
    }

    /** The topic catalogue; info texts quote the user's own numbers. */
    function topicsFor(user) {
        const winnings = coins(user.actualCoins);
        const deposits = coins(user.addedCoins);
        const bonus = coins(user.bonusCoins);
        const hasPhone = !!user.phone;
        return [
            {
                id: 'PAYMENTS',
                text: both('Deposits and payments', '\u091c\u092e\u093e \u0914\u0930 \u092d\u0941\u0917\u0924\u093e\u0928'),
                subtopics: [
                    { id: 'DEPOSIT_NOT_CREDITED', subText: both('Money was debited but not added', '\u092a\u0948\u0938\u0947 \u0915\u091f\u0947 \u092a\u0930 \u091c\u092e\u093e \u0928\u0939\u0940\u0902 \u0939\u0941\u090f'),
                        infoText: both('Payments usually show within 15 minutes. Tell us the amount and time of the payment.'), raiseTicket: true },
                    { id: 'DEPOSIT_BALANCE', subText: both('Where is my deposit balance?', '\u092e\u0947\u0930\u093e \u091c\u092e\u093e \u092c\u0948\u0932\u0947\u0902\u0938 \u0915\u0939\u093e\u0901 \u0939\u0948?'),
                        infoText: both(`Your deposit balance is ${deposits} coins. It can be used to join paid games.`), raiseTicket: false },
                ],
            },
            {
                id: 'WITHDRAWALS',
                text: both('Withdrawals', '\u0928\u093f\u0915\u093e\u0938\u0940'),
                subtopics: [
                    { id: 'WITHDRAWAL_PENDING', subText: both('My withdrawal is pending', '\u092e\u0947\u0930\u0940 \u0928\u093f\u0915\u093e\u0938\u0940 \u0905\u091f\u0915\u0940 \u0939\u0948'),
                        infoText: both('Withdrawals are processed within 24 hours.'), raiseTicket: true },
                    { id: 'WITHDRAWABLE', subText: both('How much can I withdraw?', '\u092e\u0948\u0902 \u0915\u093f\u0924\u0928\u093e \u0928\u093f\u0915\u093e\u0932 \u0938\u0915\u0924\u093e \u0939\u0942\u0901?'),
                        infoText: both(`Only winnings can be withdrawn. Your winnings are ${winnings} coins`
                            + (hasPhone ? '.' : '; verify your phone number in the wallet first.')), raiseTicket: false },
                ],
            },
            {
                id: 'GAMEPLAY',
                text: both('Games and tournaments', '\u0917\u0947\u092e \u0914\u0930 \u091f\u0942\u0930\u094d\u0928\u093e\u092e\u0947\u0902\u091f'),
                subtopics: [
                    { id: 'GAME_RESULT', subText: both('A game result looks wrong', '\u0917\u0947\u092e \u0915\u093e \u0928\u0924\u0940\u091c\u093e \u0917\u0932\u0924 \u0939\u0948'),
                        infoText: both('Tell us the table and what happened; we check the game log.'), raiseTicket: true },
                    { id: 'DISCONNECTED', subText: both('I was disconnected during a game', '\u0917\u0947\u092e \u0915\u0947 \u0926\u094c\u0930\u093e\u0928 \u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u091f\u0942\u091f \u0917\u092f\u093e'),
                        infoText: both('Open the app again within the turn time to rejoin your table.'), raiseTicket: true },
                    { id: 'BONUS_USE', subText: both('How is my bonus used?', '\u092c\u094b\u0928\u0938 \u0915\u0948\u0938\u0947 \u0907\u0938\u094d\u0924\u0947\u092e\u093e\u0932 \u0939\u094b\u0924\u093e \u0939\u0948?'),
                        infoText: both(`You have ${bonus} bonus coins. A part of each entry fee can be paid with bonus.`), raiseTicket: false },
                ],
            },
            {
                id: 'ACCOUNT',
                text: both('Account and other', '\u0916\u093e\u0924\u093e \u0914\u0930 \u0905\u0928\u094d\u092f'),
                subtopics: [
                    { id: 'ACCOUNT_ISSUE', subText: both('Problem with my account', '\u092e\u0947\u0930\u0947 \u0916\u093e\u0924\u0947 \u092e\u0947\u0902 \u0938\u092e\u0938\u094d\u092f\u093e'),
                        infoText: both(`Your user id is ${user.id}.`), raiseTicket: true },
                    { id: 'OTHER', subText: both('Something else', '\u0915\u0941\u091b \u0914\u0930'),
                        infoText: both('Describe the problem and attach a screenshot if you can.'), raiseTicket: true },
                ],
            },
        ];
    }

    function findSubtopic(topics, topicId, subTopicId) {
        const topic = topics.find((t) => t.id === topicId);
        const subtopic = topic && topic.subtopics.find((s) => s.id === subTopicId);
        return topic && subtopic ? { topic, subtopic } : null;
    }

    function transactionOf(user, tid) {
        if (!api.wallet || typeof api.wallet.walletOf !== 'function') return null;
        return api.wallet.walletOf(user).passbook.find((e) => e.tid === Number(tid)) || null;
    }

    /** Topics for a passbook entry: what can go wrong with that kind of transaction. */
    function transactionTopicsFor(user, entry) {
        const amount = coins(Math.abs(entry.amount));
        const label = `${entry.title || entry.type} of ${amount} (#${entry.tid}, ${entry.status || 'SUCCESS'})`;
        const subs = [];
        if (entry.type === 'DEPOSIT') {
            if (entry.status !== 'SUCCESS') {
                subs.push({ id: 'TXN_DEPOSIT_NOT_CREDITED', subText: both('Money was debited but not added'),
                    infoText: both(`${label}: tell us when and how you paid.`), raiseTicket: true });
            }
            subs.push({ id: 'TXN_DEPOSIT_WRONG_AMOUNT', subText: both('The amount added is wrong'),
                infoText: both(`${label}.`), raiseTicket: true });
        } else if (entry.type === 'WITHDRAWAL') {
            if (entry.status === 'PENDING') {
                subs.push({ id: 'TXN_WITHDRAWAL_PENDING', subText: both('My withdrawal is taking too long'),
                    infoText: both(`${label}: withdrawals are processed within 24 hours.`), raiseTicket: true });
            }
            subs.push({ id: 'TXN_WITHDRAWAL_NOT_RECEIVED', subText: both('I did not receive the money'),
                infoText: both(`${label}.`), raiseTicket: true });
        }
        subs.push({ id: 'TXN_OTHER', subText: both('Another problem with this transaction'),
            infoText: both(`${label}.`), raiseTicket: true });
        return [{ id: 'TRANSACTION', text: both(`About ${entry.title || entry.type} #${entry.tid}`), subtopics: subs }];
    }

    restRoutes['/v1.0/misc/getHelpTopics'] = {
        method: 'GET',
        handler({ user }) {
            return { success: true, topics: topicsFor(user) };
        },
    };

    restRoutes['/v1.0/user/getHelpdeskTopics'] = {
        method: 'POST',
        handler({ user }) {
            // Only what a ticket can be raised under.
            const topics = topicsFor(user)
                .map((t) => ({ ...t, subtopics: t.subtopics.filter((s) => s.raiseTicket) }))
                .filter((t) => t.subtopics.length);
            return { success: true, helpdeskTopics: topics };
        },
    };

    restRoutes['/v1.0/user/getHelpdeskTransactionTopics'] = {
        method: 'POST',
        handler({ user, body }) {
            const tid = Number(body.tid || body.transactionId);
            if (!tid) return fail('Transaction missing');
            const entry = transactionOf(user, tid);
            if (!entry) return fail('Transaction not found');
            return { success: true, helpdeskTopics: transactionTopicsFor(user, entry) };
        },
    };

    // ============================================================================================
    // Tickets
    // ============================================================================================

    function attachmentUrl(base, id) {
        return `${base}/helpdesk/attachment?id=${encodeURIComponent(id)}`;
    }

    function ticketView(t, base) {
        return {
            ticketId: t.id,
            ludoTicketNumber: t.number,
            subject: t.subject,
            description: t.description,
            status: t.status,
            createdAt: t.createdAt,
            updatedAt: t.updatedAt,
            transactionId: t.transactionId || 0,
            comments: t.comments.map((c) => ({
                body: c.body,
                authorName: c.authorName,
                fromAgent: c.fromAgent,
                createdAt: c.createdAt,
                attachmentUrls: c.attachmentIds.map((id) => attachmentUrl(base, id)),
            })),
        };
    }

    function ticketsOf(user) {
        return [...store.tickets.values()].filter((t) => t.userId === user.id);
    }

    /** Attachment ids the user uploaded, or the error text. */
    function ownAttachments(user, ids) {
        const list = Array.isArray(ids) ? ids.map(str).filter(Boolean) : [];
        for (const id of list) {
            const a = store.helpdeskAttachments.get(id);
            if (!a || a.userId !== user.id) return { error: 'Please attach the image again' };
        }
        return { ids: [...new Set(list)] };
    }

    function ownTicket(user, ticketId) {
        const t = store.tickets.get(str(ticketId));
        return t && t.userId === user.id ? t : null;
    }

    restRoutes['/v1.0/user/createNewHelpdeskTicket'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const description = str(body.description);
            if (!description) return fail('Please describe your problem');
            if (description.length > 2000) return fail('Please keep the description under 2000 characters');
            const transactionId = Number(body.transactionId) || 0;
            let found;
            if (transactionId) {
                const entry = transactionOf(user, transactionId);
                if (!entry) return fail('Transaction not found');
                found = findSubtopic(transactionTopicsFor(user, entry), str(body.topicId), str(body.subTopicId));
            } else {
                found = findSubtopic(topicsFor(user), str(body.topicId), str(body.subTopicId));
            }
            if (!found || !found.subtopic.raiseTicket) return fail('Please choose what your problem is about');
            const attachments = ownAttachments(user, body.attachmentIds);
            if (attachments.error) return fail(attachments.error);
            const mine = ticketsOf(user);
            // One open query per subject (and transaction) at a time; a few new tickets a day.
            if (mine.some((t) => t.status !== 'solved' && t.status !== 'closed' && t.subTopicId === found.subtopic.id
                && (t.transactionId || 0) === transactionId)) {
                return fail('aliveQueriesLimitter');
            }
            if (mine.filter((t) => t.createdAt > Date.now() - DAY_MS).length >= TICKETS_PER_DAY) return fail('rateLimitter');

            const now = Date.now();
            const subject = str(body.subject) || found.subtopic.subText[lang(user)] || found.subtopic.subText.en;
            const ticket = {
                id: crypto.randomBytes(8).toString('hex'),
                number: nextTicketNumber++,
                userId: user.id,
                topicId: found.topic.id,
                subTopicId: found.subtopic.id,
                subject,
                description,
                status: 'open',
                createdAt: now,
                updatedAt: now,
                transactionId,
                comments: [
                    { body: escapeHtml(description), authorName: user.name, fromAgent: false, createdAt: now, attachmentIds: attachments.ids },
                    { body: `Hi ${escapeHtml(user.name)}, we have received your query about "${escapeHtml(subject)}" (ticket #${nextTicketNumber - 1}). `
                        + 'Our team will get back to you within 24 hours.', authorName: 'Support team', fromAgent: true, createdAt: now + 1, attachmentIds: [] },
                ],
            };
            store.tickets.set(ticket.id, ticket);
            log(`help desk: user ${user.id} created ticket #${ticket.number} (${ticket.subTopicId}${transactionId ? ', txn ' + transactionId : ''}, ${attachments.ids.length} attachment(s))`);
            return { success: true, helpdeskTicket: ticketView(ticket, base) };
        },
    };

    restRoutes['/v1.0/user/listHelpdeskTickets'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const wanted = str(body.status).toLowerCase() === 'closed' ? 'closed' : 'open';
            const limit = Math.min(50, Math.max(1, Number(body.limit) || TICKET_PAGE));
            const offset = Math.max(0, Number(body.nextToken) || 0);
            const all = ticketsOf(user)
                .filter((t) => (wanted === 'open' ? t.status === 'open' : t.status !== 'open'))
                .sort((a, b) => b.updatedAt - a.updatedAt || b.number - a.number);
            const page = all.slice(offset, offset + limit);
            const next = offset + page.length < all.length ? offset + page.length : -1;
            return { success: true, helpdeskTickets: page.map((t) => ticketView(t, base)), nextToken: next, limit };
        },
    };

    restRoutes['/v1.0/user/getHelpdeskTicket'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const ticket = ownTicket(user, body.ticketId);
            if (!ticket) return fail('Ticket not found');
            return { success: true, helpdeskTicket: ticketView(ticket, base) };
        },
    };

    restRoutes['/v1.0/user/addHelpdeskTicketComment'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const ticket = ownTicket(user, body.ticketId);
            if (!ticket) return fail('Ticket not found');
            const text = str(body.description || body.comment || body.body);
            if (!text) return fail('Please write a comment');
            if (text.length > 2000) return fail('Please keep the comment under 2000 characters');
            const attachments = ownAttachments(user, body.attachmentIds);
            if (attachments.error) return fail(attachments.error);
            const now = Date.now();
            ticket.comments.push({ body: escapeHtml(text), authorName: user.name, fromAgent: false, createdAt: now, attachmentIds: attachments.ids });
            // A comment on a solved or closed ticket opens it again (the details screen's "reopen").
            if (ticket.status !== 'open') log(`help desk: ticket #${ticket.number} reopened by user ${user.id}`);
            ticket.status = 'open';
            ticket.updatedAt = now;
            log(`help desk: user ${user.id} commented on ticket #${ticket.number} (${attachments.ids.length} attachment(s))`);
            return { success: true, helpdeskTicket: ticketView(ticket, base) };
        },
    };

    // --- attachments ---------------------------------------------------------------------------

    /** The multipart part with the given name (else the first file part). */
    function multipartPart(raw, contentType, name) {
        const m = /boundary=(?:"([^"]+)"|([^;]+))/i.exec(contentType || '');
        if (!m || !raw || !raw.length) return null;
        const boundary = Buffer.from('--' + (m[1] || m[2]).trim());
        const parts = [];
        let pos = raw.indexOf(boundary);
        while (pos !== -1) {
            const start = pos + boundary.length;
            const next = raw.indexOf(boundary, start);
            if (next === -1) break;
            const part = raw.slice(start, next);
            const headerEnd = part.indexOf('\r\n\r\n');
            if (headerEnd !== -1) {
                const headers = part.slice(0, headerEnd).toString('utf8');
                let bytes = part.slice(headerEnd + 4);
                if (bytes.length >= 2 && bytes.slice(-2).toString() === '\r\n') bytes = bytes.slice(0, -2);
                const n = /name="([^"]*)"/i.exec(headers);
                const f = /filename="([^"]*)"/i.exec(headers);
                const t = /content-type:\s*([^\r\n]+)/i.exec(headers);
                parts.push({ name: n ? n[1] : '', filename: f ? f[1] : null, contentType: t ? t[1].trim() : '', bytes });
            }
            pos = next;
        }
        return parts.find((p) => p.name === name) || parts.find((p) => p.filename != null) || null;
    }

    function imageType(bytes) {
        if (!bytes || bytes.length < 12) return null;
        if (bytes[0] === 0xff && bytes[1] === 0xd8 && bytes[2] === 0xff) return 'image/jpeg';
        if (bytes.slice(0, 8).equals(Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]))) return 'image/png';
        if (bytes.slice(0, 4).toString() === 'GIF8') return 'image/gif';
        if (bytes.slice(0, 4).toString() === 'RIFF' && bytes.slice(8, 12).toString() === 'WEBP') return 'image/webp';
        return null;
    }

    restRoutes['/v1.0/user/uploadHelpdeskAttachment'] = {
        method: 'PUT',
        handler({ user, raw, headers }) {
            const contentType = headers['content-type'] || '';
            let bytes;
            let filename = 'attachment';
            if (/multipart\/form-data/i.test(contentType)) {
                const part = multipartPart(raw, contentType, 'attachment');
                if (!part) return fail('No image in the upload');
                bytes = part.bytes;
                filename = part.filename || filename;
            } else {
                bytes = raw || Buffer.alloc(0);
            }
            if (!bytes.length) return fail('The image is empty');
            if (bytes.length > ATTACHMENT_LIMIT) return fail('Images up to 5 MB only');
            const type = imageType(bytes);
            if (!type) return fail('Only images (JPEG, PNG, GIF, WebP) can be attached');
            const id = crypto.randomBytes(12).toString('hex');
            store.helpdeskAttachments.set(id, { userId: user.id, bytes, contentType: type, filename, uploadedAt: Date.now() });
            log(`help desk: user ${user.id} uploaded attachment ${id} (${bytes.length} bytes, ${type})`);
            return { success: true, attachmentId: id };
        },
    };

    api.rawRoutes['/helpdesk/attachment'] = {
        method: 'GET',
        handler({ res, query }) {
            const a = store.helpdeskAttachments.get(str(query.id));
            if (!a) {
                res.writeHead(404, { 'Content-Type': 'text/plain' });
                return res.end('No such attachment');
            }
            res.writeHead(200, { 'Content-Type': a.contentType, 'Content-Length': a.bytes.length });
            return res.end(a.bytes);
        },
    };

    // ============================================================================================
    // Feedback (FM on the main socket)
    // ============================================================================================

    socketEvents.FM = ({ user, data, fail: refuse }) => {
        const text = str(data.FeedBackText);
        const email = str(data.senderEmail);
        const name = str(data.senderName) || user.name;
        let error = '';
        if (!text) error = 'Please write your feedback';
        else if (!/^[^\s@]+@[^\s@]+\.[^\s@]+$/.test(email)) error = 'Please enter a valid email address';
        else if (text.length > 5000) error = 'Please keep your feedback under 5000 characters';
        if (error) {
            refuse(400, error);
            return {};
        }
        const item = {
            id: crypto.randomBytes(8).toString('hex'),
            userId: user.id,
            name,
            email,
            text,
            device: str(data.det || data.DeviceId),
            createdAt: Date.now(),
        };
        store.feedback.push(item);
        log(`feedback from user ${user.id} <${email}>: ${text.slice(0, 80)}`);
        return { feedbackId: item.id, message: 'Thanks for your feedback' };
    };

    // ============================================================================================
    // Web pages (settings, more options, how to play)
    // ============================================================================================

    function escapeHtml(s) {
        return String(s).replace(/[&<>"]/g, (c) => ({ '&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;' }[c]));
    }

    function sendPage(res, title, bodyHtml) {
        const html = '<!doctype html><html><head><meta charset="utf-8">'
            + '<meta name="viewport" content="width=device-width, initial-scale=1">'
            + `<title>${escapeHtml(title)}</title><style>body{font-family:sans-serif;margin:16px;line-height:1.5}`
            + 'h1{font-size:1.4em}h2{font-size:1.1em;margin-top:1.2em}</style></head>'
            + `<body><h1>${escapeHtml(title)}</h1>${bodyHtml}</body></html>`;
        res.writeHead(200, { 'Content-Type': 'text/html; charset=utf-8', 'Content-Length': Buffer.byteLength(html) });
        res.end(html);
    }

    function pageUser(query, req) {
        const token = String(req.headers['authorization'] || '').replace(/^Bearer\s+/i, '').trim();
        return api.userByAccessToken(token) || store.users.get(Number(query.uid)) || null;
    }

    const PAGES = {
        faqs({ language, user }) {
            // The help topics' answers, for a guest-like user when nobody is signed in.
            const who = user || { id: '-', actualCoins: 0, addedCoins: 0, bonusCoins: 0, phone: '' };
            const html = topicsFor(who).map((t) => `<h2>${escapeHtml(t.text[language] || t.text.en)}</h2>`
                + t.subtopics.map((s) => `<p><b>${escapeHtml(s.subText[language] || s.subText.en)}</b><br>`
                    + `${escapeHtml(s.infoText[language] || s.infoText.en)}</p>`).join('')).join('');
            return ['FAQs', html + '<p>Still stuck? Raise a ticket from Settings &rarr; Tickets.</p>'];
        },
        tnc() {
            return ['Terms and conditions', '<p>By playing you agree to play fair, to hold one account, and to be 18 or older.</p>'
                + '<p>Entry fees are paid from deposits and bonus coins; winnings can be withdrawn to a verified bank account or UPI id.</p>'
                + `<p>Daily challenge: finish ${CHALLENGE_ROUNDS} games in a day to claim ${CHALLENGE_REWARD} bonus coins once.</p>`];
        },
        privacy() {
            return ['Privacy policy', '<p>We keep your name, phone number, email and game history to run your account.</p>'
                + '<p>Help-desk tickets and their attachments are seen only by you and our support team.</p>'];
        },
        fairplay() {
            return ['Fair play', '<p>Dice are rolled on the server; every move is checked against the rules.</p>'
                + '<p>Accounts that collude or use automation lose their winnings.</p>'];
        },
        testimonials() {
            // The players with the most wins so far.
            const top = [...store.users.values()].filter((u) => (u.gamesWon || 0) > 0)
                .sort((a, b) => (b.gamesWon || 0) - (a.gamesWon || 0)).slice(0, 5);
            const html = top.length
                ? '<ul>' + top.map((u) => `<li>${escapeHtml(u.name)}: ${u.gamesWon} win(s) in ${u.gamesPlayed || u.gamesWon} game(s)</li>`).join('') + '</ul>'
                : '<p>No winners yet. Play a game and be the first!</p>';
            return ['Our winners', html];
        },
        certification() {
            return ['Random number certificate', '<p>The dice use the server\'s cryptographic random number generator.</p>'];
        },
        'how-to-play'() {
            return ['How to play', '<ol><li>Roll the dice on your turn.</li><li>A six brings a token out of the yard.</li>'
                + '<li>Capture other tokens by landing on them, except on safe squares.</li>'
                + '<li>Bring all your tokens home to win.</li></ol>'];
        },
        gold() {
            return ['The other app', '<p>Download the other app from <a href="/downloads/supreme.apk">here</a>.</p>'];
        },
    };

    for (const [name, build] of Object.entries(PAGES)) {
        api.rawRoutes[`/pages/${name}.html`] = {
            method: 'GET',
            handler({ req, res, query }) {
                const language = query.lang === 'hi' ? 'hi' : 'en';
                const [title, html] = build({ language, user: pageUser(query, req) });
                return sendPage(res, title, html);
            },
        };
    }

    // ============================================================================================
    // The other build's APK (LockedAppActivity, ApkDownloadTask)
    // ============================================================================================

    function serveApk(label) {
        return {
            method: 'GET',
            handler({ res }) {
                const apk = api.zipOf([{ name: 'README.txt', data: Buffer.from(`${label}\nServed by the game server stand-in at ${new Date().toISOString()}.\n`, 'utf8') }]);
                res.writeHead(200, {
                    'Content-Type': 'application/vnd.android.package-archive',
                    'Content-Length': apk.length,
                    'Content-Disposition': `attachment; filename="${label}.apk"`,
                });
                log(`APK download: ${label} (${apk.length} bytes)`);
                return res.end(apk);
            },
        };
    }
    api.rawRoutes['/downloads/supreme.apk'] = serveApk('supreme');
    api.rawRoutes['/static/app.apk'] = serveApk('app-update');

    function isLocked(headers) {
        const uid = str(headers['userid']);
        const device = str(headers['deviceid']);
        return store.lockedUsers.has('*') || (uid && store.lockedUsers.has(uid)) || (device && store.lockedUsers.has(device));
    }

    // ============================================================================================
    // Config additions
    // ============================================================================================

    if (Array.isArray(api.configHooks)) {
        api.configHooks.push(({ remoteConfig, reply, headers, base, language }) => {
            remoteConfig.isDailyChallengeEnabled = CHALLENGE_ENABLED;
            remoteConfig.helpDeskRedirection = { type: 'IN_APP', value: 'HELPDESK' };
            remoteConfig.howToPlayVideoUrl = `${base}/pages/how-to-play.html?lang=${encodeURIComponent(language)}`;
            remoteConfig.ludoSupremeGoldLink = `${base}/pages/gold.html`;
            remoteConfig.ludoSupremeGoldDownloadLink = `${base}/downloads/supreme.apk`;
            if (isLocked(headers)) {
                reply.ninjaEligibility = {
                    redirectToSupreme: false,
                    ninjaInviteText: 'This app is no longer available for your account',
                    ninjaSubText: 'Open the other app to keep playing',
                    ninjaBtnText: 'Open',
                    ninjaSubTextDownload: 'Download the other app to keep playing with your balance',
                    ninjaBtnTextDownload: 'Download',
                    supremeDownloadUrl: `${base}/downloads/supreme.apk`,
                };
                log(`config: user ${str(headers['userid']) || '-'} / device ${str(headers['deviceid']) || '-'} is locked (ninjaEligibility sent)`);
            }
        });
    }

    // ============================================================================================
    // Stand-in helpers for tests and runs
    // ============================================================================================

    restRoutes['/_stub/lockUser'] = {
        method: 'POST', auth: false,
        handler({ body, query }) {
            const key = str(body.uid || body.deviceId || query.uid || query.deviceId);
            if (!key) return fail('uid or deviceId missing');
            const locked = !(body.locked === false || body.locked === 'false' || query.locked === 'false');
            if (locked) store.lockedUsers.add(key); else store.lockedUsers.delete(key);
            log(`stub: ${key} ${locked ? 'locked' : 'unlocked'}`);
            return { success: true, locked: [...store.lockedUsers] };
        },
    };

    restRoutes['/_stub/helpdesk/reply'] = {
        method: 'POST', auth: false,
        handler({ body, base }) {
            const ticket = store.tickets.get(str(body.ticketId)) || [...store.tickets.values()].find((t) => String(t.number) === str(body.ticketId));
            if (!ticket) return fail('Ticket not found');
            const text = str(body.body);
            const status = ['open', 'pending', 'solved', 'closed'].includes(str(body.status)) ? str(body.status) : ticket.status;
            const now = Date.now();
            if (text) ticket.comments.push({ body: escapeHtml(text), authorName: 'Support team', fromAgent: true, createdAt: now, attachmentIds: [] });
            ticket.status = status;
            ticket.updatedAt = now;
            if (typeof api.addNotification === 'function') {
                api.addNotification(ticket.userId, { type: 'HELPDESK', title: `Ticket #${ticket.number} updated`, message: text || `Status: ${status}` });
            }
            return { success: true, helpdeskTicket: ticketView(ticket, base) };
        },
    };

    restRoutes['/_stub/support'] = {
        method: 'GET', auth: false,
        handler() {
            const challenges = {};
            for (const [uid, entries] of store.challenges) {
                const user = store.users.get(uid);
                challenges[uid] = [...entries.values()].map((e) => ({
                    dcid: e.dcid, joinedAt: e.joinedAt, completed: user ? completedOf(user, e) : 0, totalRounds: e.totalRounds,
                    claimedAt: e.claimedAt, countedTables: [...e.countedTables],
                }));
            }
            return {
                success: true,
                feedback: store.feedback,
                tickets: [...store.tickets.values()].map((t) => ({ id: t.id, number: t.number, userId: t.userId, subject: t.subject, status: t.status, comments: t.comments.length })),
                challenges,
                lockedUsers: [...store.lockedUsers],
            };
        },
    };
};
