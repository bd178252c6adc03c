// The wallet, payments, withdrawals, KYC, profile, avatars and referrals of the game server
// stand-in (stubs/server/server.js). Loaded by server.js from stubs/server/handlers/.
//
// State lives on each user (user.wallet, user.kyc, user.bankAccount, user.upiId, user.avatars,
// user.telegram, user.whatsapp) and in store.uploads (files PUT to the URLs this module signs).
//
// What it serves (REST replies are the "response" element RestClient hands to the screens):
//   wallet      GET  /v1.0/misc/getWalletBanners         {success, banners:[Banner]}            2764
//               POST /v1.0/wallet/getPassbook            {count, nextToken?} -> {success, txnHistory:[Transaction],
//                                                          nextToken (-1 = last page), supportTransactionTypes}  2602
//               POST /v1.0/wallet/getTransaction         {tid} -> {success, transaction}          2760
//               GET  /v1.0/user/getUserDetails           (server.js's, with the wallet/KYC state brought up to date)
//   deposits    POST /v1.0/payment/getPaymentConfig      {success, data:{minDeposit, maxDeposit, ...}}  2758
//               POST /v1.0/reward/v2/getCoupons          {amount?} -> {success, coupons:[...]}     2607
//               POST /v1.0/reward/validateCoupon         {couponCode, amount} -> {success, data:{bonusAmount,...}} 2608
//               POST /v1.0/payment/getPaytmTxnToken      {amount, couponCode?} -> order (txnToken)  2744
//               POST /v1.0/payment/getCashFreeToken      {amount, couponCode?} -> order (cftoken)   2610
//               POST /v1.0/payment/getMobikwikChecksum   {amount, couponCode?} -> order (checksum)  2732
//               POST /v1.0/payment/createJuspayOrder     {amount, couponCode?} -> order (sdkPayload) 2757 (whole body)
//               POST /v1.0/payment/confirmPayment        CONFIRM_PAYMENT's endPoint: the order's status as this
//                                                          server knows it (an app's own claim credits nothing)
//               POST /v1.0/payment/gatewayCallback       the gateway's notice {orderId, txnToken, status}: only
//                                                          TXN_SUCCESS credits the deposit, then the ON_PAYMENT push
//   withdrawing POST /v1.0/wallet/withdrawCoins          {coins, transferMode, number?} -> {success, message|error} 2605
//               POST /v1.0/user/submitBankDetails        {accountHolderName, ifscCode, accountNumber} -> {success, bankDetails} 2609
//               POST /v1.0/user/addUpiId                 {upiId} -> {success, upiId}                2751
//               (REQUEST_OTP / VERIFY_OTP are server.js's /v1.0/user/requestOtp and verifyOtp)
//   KYC         GET  /v1.0/user/getKycDocs?language=     {success, kycFormFields:[DocumentOption]}  2786
//               GET  /v1.0/user/kycUrl?urlCount=N        {success, data:{signedUrls, filenames}}    2754
//               PUT  /v1.0/upload/put?...                the signed upload (raw image, or multipart "imageFile")
//               GET  /v1.0/upload/file?name=             an uploaded file, to its owner (access token) or by a signed link
//               POST /v1.0/user/kyc                      the form -> {success, kycStatus, bankAccountDelinkedHtml?} 2756
//   referrals   GET  /v1.0/misc/getReferralPolicy        2722;  GET /v1.0/misc/getReferralBanners 2780
//               POST /v1.0/user/redeemReferralCode       {referralCode} -> {success, data:{message}} 2723
//               POST /v1.0/user/getTelegramConfig        2776;  sendTelegramOtp 2771;  updateTelegramOtp 2772;
//               POST getTelegramContacts 2773;  getTelegramTextMessage 2775;  sendTelegramMessages 2774
//               GET  /v1.0/user/getWhatsAppShareDetails  2782;  POST userWhatsAppShare 2785;
//               GET  /v1.0/user/getWhatsAppShareSignedUrl 2783;  POST submitWhatsAppShareUpload 2784
//   socket      MP (profile, unless another module serves it), AA (avatar list), UA (apply), PA (buy)
//
// Pushes: ON_PAYMENT {orderId, status, amount, bonus} when a payment is confirmed by the gateway, and
// GET_USER_DETAILS {response:{success, userDetail}} after a balance changes (ConnectionManager -> 2601).
// Other modules can write passbook entries through api.wallet (see the end of this file).
//
// Env: WHATSAPP_MIN_HOURS (hours between a WhatsApp share and its proof upload; default 0).

'use strict';

const crypto = require('crypto');

// Limits the app is told about elsewhere (server.js userDetail: minWithdrawal 10, maxWithdrawal
// 10000, min/maxRechargeAmount 10/10000; RemoteConfig defaults: enableKyc, enableKycForBank,
// withdrawalLimitWithoutKyc 500, withdrawalCountForKyc 2). The server holds to the same numbers.
const MIN_WITHDRAWAL = 10;
const MAX_WITHDRAWAL = 10000;
const MIN_DEPOSIT = 10;
const MAX_DEPOSIT = 10000;
const KYC_WITHDRAWAL_LIMIT = 500;
const KYC_WITHDRAWAL_COUNT = 2;
const KYC_FOR_BANK = true;
// server.js credits these at sign-up and after the walkthrough; the passbook lists them.
const SIGNUP_BONUS = 10;
const WALKTHROUGH_BONUS = 5;
const REFERRER_BONUS = 10;
const REFEREE_BONUS = 5;
const TELEGRAM_REWARD = 10;
const WHATSAPP_STREAK_DAYS = 7;
const WHATSAPP_REWARD_TICKETS = 5;
const WHATSAPP_MIN_HOURS = Number(process.env.WHATSAPP_MIN_HOURS) || 0;
const UPLOAD_LIMIT_MB = 5;
const SIGNED_URL_VALIDITY_MS = 15 * 60 * 1000;
const OTP_VALIDITY_MS = 10 * 60 * 1000;

const SUPPORT_TYPES = ['DEPOSIT', 'WITHDRAWAL'];
const CHIP = { SUCCESS: '#2E7D32', PENDING: '#F9A825', FAILED: '#C62828' };

// IFSC bank codes (first four letters) this stand-in's bank directory knows.
const BANKS = {
    SBIN: 'State Bank of India', HDFC: 'HDFC Bank', ICIC: 'ICICI Bank', UTIB: 'Axis Bank',
    PUNB: 'Punjab National Bank', BARB: 'Bank of Baroda', KKBK: 'Kotak Mahindra Bank', CNRB: 'Canara Bank',
    UBIN: 'Union Bank of India', IDIB: 'Indian Bank', YESB: 'Yes Bank', IDFB: 'IDFC First Bank',
    BKID: 'Bank of India', IOBA: 'Indian Overseas Bank', MAHB: 'Bank of Maharashtra', INDB: 'IndusInd Bank',
    FDRL: 'Federal Bank', PYTM: 'Paytm Payments Bank', AIRP: 'Airtel Payments Bank', UCBA: 'UCO Bank',
    CBIN: 'Central Bank of India', PSIB: 'Punjab & Sind Bank', KARB: 'Karnataka Bank', RATN: 'RBL Bank',
};

// UPI handles (the part after "@") of the payment apps and banks the stand-in's UPI directory knows.
const UPI_HANDLES = new Set([
    'upi', 'ybl', 'ibl', 'axl', 'paytm', 'ptyes', 'ptaxis', 'pthdfc', 'ptsbi', 'okaxis', 'okhdfcbank',
    'okicici', 'oksbi', 'apl', 'yapl', 'axisbank', 'hdfcbank', 'icici', 'sbi', 'kotak', 'idfcbank',
    'yesbank', 'freecharge', 'airtel', 'jio', 'waicici', 'wahdfcbank', 'waaxis', 'wasbi', 'fbl', 'rbl',
]);

// Avatars the shop offers: a few free ones, the rest bought with coins.
const AVATARS = [
    { id: 'avatar-1', price: 0 }, { id: 'avatar-2', price: 0 }, { id: 'avatar-3', price: 0 },
    { id: 'avatar-4', price: 5 }, { id: 'avatar-5', price: 10 }, { id: 'avatar-6', price: 10 },
    { id: 'avatar-7', price: 25 }, { id: 'avatar-8', price: 25 }, { id: 'avatar-9', price: 50 },
    { id: 'avatar-10', price: 100 }, { id: 'avatar-11', price: 250 }, { id: 'avatar-12', price: 500 },
];

// Deposit coupons. kind "percent": value % of the amount up to maxBonus; "flat": value.
const COUPONS = [
    { code: 'WELCOME50', kind: 'percent', value: 50, maxBonus: 50, minAmount: 50, firstDepositOnly: true, oncePerUser: true,
        title: '50% extra on your first deposit', description: 'Get 50% of your first deposit (up to ₹50) as bonus. Minimum deposit ₹50.' },
    { code: 'ADD100', kind: 'flat', value: 10, minAmount: 100, oncePerUser: false,
        title: '₹10 bonus on ₹100 or more', description: 'Deposit ₹100 or more and get ₹10 bonus.' },
    { code: 'BONUS10', kind: 'percent', value: 10, maxBonus: 100, minAmount: 10, oncePerUser: false,
        title: '10% bonus', description: 'Get 10% of your deposit (up to ₹100) as bonus.' },
];

const INDIAN_STATES = [
    'Andhra Pradesh', 'Arunachal Pradesh', 'Assam', 'Bihar', 'Chhattisgarh', 'Delhi', 'Goa', 'Gujarat',
    'Haryana', 'Himachal Pradesh', 'Jammu and Kashmir', 'Jharkhand', 'Karnataka', 'Kerala', 'Ladakh',
    'Madhya Pradesh', 'Maharashtra', 'Manipur', 'Meghalaya', 'Mizoram', 'Nagaland', 'Odisha', 'Puducherry',
    'Punjab', 'Rajasthan', 'Sikkim', 'Tamil Nadu', 'Telangana', 'Tripura', 'Uttar Pradesh', 'Uttarakhand',
    'West Bengal', 'Andaman and Nicobar Islands', 'Chandigarh', 'Dadra and Nagar Haveli and Daman and Diu',
    'Lakshadweep',
];

module.exports = function (api) {
    const { store, restRoutes, socketEvents, log, pushToUser } = api;
    const secret = crypto.randomBytes(32);
    if (!store.uploads) store.uploads = new Map();       // file name -> {userId, purpose, bytes, contentType, uploadedAt}
    if (!store.paymentOrders) store.paymentOrders = new Map(); // order id -> order
    const telegramOtps = new Map();                       // "+91..." -> {otp, expiresAt, userId}
    let nextTid = 1000001;
    let nextOrder = 1;

    // -----------------------------------------------------------------------------------------
    // Small helpers
    // -----------------------------------------------------------------------------------------

    const rupees = (n) => '₹' + (Math.round(n * 100) / 100).toString();
    const round2 = (n) => Math.round(n * 100) / 100;
    const hmac = (text) => crypto.createHmac('sha256', secret).update(text).digest('hex');
    const str = (v) => (v == null ? '' : String(v)).trim();
    const fail = (error) => ({ success: false, error });

    function dayOf(ms) {
        const d = new Date(ms);
        return `${d.getFullYear()}-${String(d.getMonth() + 1).padStart(2, '0')}-${String(d.getDate()).padStart(2, '0')}`;
    }

    function formatDate(ms) {
        return new Date(ms).toISOString().replace('T', ' ').slice(0, 16) + ' UTC';
    }

    function userByReferralCode(code) {
        const c = str(code).toUpperCase();
        if (!c) return null;
        for (const u of store.users.values()) if (String(u.referralCode).toUpperCase() === c) return u;
        return null;
    }

    function userByPhone(phone10) {
        for (const u of store.users.values()) {
            if (api.normalizePhone(u.phone) === phone10 || api.normalizePhone(u.signupPhoneNumber) === phone10) return u;
        }
        return null;
    }

    /** Sends fresh user details to the user's sockets: ConnectionManager reads "response" (-> 2601). */
    function pushUserDetails(user, base) {
        const sockets = store.sockets.get(user.id);
        if (!sockets) return;
        for (const socket of sockets) {
            const b = base || api.origin(socket.handshake.headers);
            const response = { success: true, userDetail: api.userDetail(user, b) };
            socket.emit('res', { en: 'GET_USER_DETAILS', flag: true, errorCode: 0, msg: '', data: response, response });
        }
    }

    // -----------------------------------------------------------------------------------------
    // Passbook
    // -----------------------------------------------------------------------------------------

    function walletOf(user) {
        if (!user.wallet) {
            user.wallet = { passbook: [], orders: [], couponsUsed: [] };
            // server.js credits the sign-up bonus when it creates the user.
            addEntry(user, { type: 'SIGNUP_BONUS', amount: SIGNUP_BONUS, balance: 'bonus', title: 'Sign-up bonus', at: user.createdOn });
        }
        if (user.walkthroughBonusGiven && !user.wallet.passbook.some((e) => e.type === 'WALKTHROUGH_BONUS')) {
            addEntry(user, { type: 'WALKTHROUGH_BONUS', amount: WALKTHROUGH_BONUS, balance: 'bonus', title: 'Game rules bonus' });
        }
        return user.wallet;
    }

    /**
     * Writes a passbook entry. entry = {type, amount (signed), balance ('added'|'actual'|'bonus'|
     * 'tickets'), title, status ('SUCCESS'|'PENDING'|'FAILED'), info {label: text}, at}. Balances
     * are changed by the caller.
     */
    function addEntry(user, entry) {
        const wallet = user.wallet || walletOf(user);
        const e = {
            tid: nextTid++,
            type: entry.type,
            amount: round2(Number(entry.amount) || 0),
            balance: entry.balance || 'added',
            title: entry.title || entry.type,
            status: entry.status || 'SUCCESS',
            info: Object.assign({}, entry.info || {}),
            at: entry.at || Date.now(),
            orderId: entry.orderId || null,
        };
        wallet.passbook.push(e);
        return e;
    }

    const BALANCE_NAMES = { added: 'Deposit', actual: 'Winnings', bonus: 'Bonus', tickets: 'Tickets' };
    const STATUS_NAMES = { SUCCESS: 'Successful', PENDING: 'Pending', FAILED: 'Failed' };

    /** unnamed.Transaction */
    function transactionView(e, base) {
        const info = { 'Transaction ID': String(e.tid), Date: formatDate(e.at) };
        if (e.orderId) info['Order ID'] = e.orderId;
        Object.assign(info, e.info);
        return {
            tid: e.tid,
            transactionType: e.type,
            timestamp: e.at,
            amount: e.amount,
            transactionHeaderDisplayText: e.title,
            labels: [
                { displayText: BALANCE_NAMES[e.balance] || e.balance, showChip: false, chipBackgroundColor: '' },
                { displayText: STATUS_NAMES[e.status] || e.status, showChip: true, chipBackgroundColor: CHIP[e.status] || '#757575' },
            ],
            infoMap: info,
            invoiceUrl: e.type === 'DEPOSIT' && e.status === 'SUCCESS' ? `${base}/pages/invoice-${e.tid}.html` : null,
            supportAvailable: SUPPORT_TYPES.includes(e.type),
        };
    }

    // -----------------------------------------------------------------------------------------
    // Uploads (KYC documents, WhatsApp proofs): signed PUT URLs this server hands out
    // -----------------------------------------------------------------------------------------

    function signedUploadUrl(base, user, purpose, ext = 'jpg') {
        const name = `${purpose}-${user.id}-${Date.now().toString(36)}-${crypto.randomBytes(4).toString('hex')}.${ext}`;
        const expires = Date.now() + SIGNED_URL_VALIDITY_MS;
        const sig = hmac(`PUT|${name}|${user.id}|${purpose}|${expires}`);
        const url = `${base}/v1.0/upload/put?name=${encodeURIComponent(name)}&uid=${user.id}&purpose=${purpose}&expires=${expires}&sig=${sig}`;
        return { name, url };
    }

    function fileUrl(base, name) {
        return `${base}/v1.0/upload/file?name=${encodeURIComponent(name)}&sig=${hmac('GET|' + name)}`;
    }

    /** The file of a multipart body (its first part with a filename, else the first part). */
    function multipartFile(raw, contentType) {
        const m = /boundary=(?:"([^"]+)"|([^;]+))/i.exec(contentType || '');
        if (!m) return null;
        const boundary = Buffer.from('--' + (m[1] || m[2]));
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
                let body = part.slice(headerEnd + 4);
                if (body.length >= 2 && body.slice(-2).toString() === '\r\n') body = body.slice(0, -2);
                const type = /content-type:\s*([^\r\n]+)/i.exec(headers);
                parts.push({ headers, body, filename: /filename="/i.test(headers), contentType: type ? type[1].trim() : '' });
            }
            pos = next;
        }
        return parts.find((p) => p.filename) || parts[0] || null;
    }

    function imageKind(bytes) {
        if (!bytes || bytes.length < 4) return null;
        if (bytes[0] === 0xff && bytes[1] === 0xd8) return 'jpeg';
        if (bytes[0] === 0x89 && bytes[1] === 0x50 && bytes[2] === 0x4e && bytes[3] === 0x47) return 'png';
        if (bytes.slice(0, 4).toString() === 'RIFF' && bytes.length > 12 && bytes.slice(8, 12).toString() === 'WEBP') return 'webp';
        return null;
    }

    /** An upload of this user and purpose that holds an image, or the reason it can't be used. */
    function ownImage(user, name, purpose) {
        const file = store.uploads.get(str(name));
        if (!file || file.userId !== user.id || file.purpose !== purpose) return { error: 'Please upload the document image again' };
        if (!imageKind(file.bytes)) return { error: 'The uploaded file is not an image' };
        return { file };
    }

    function replyStatus(res, status, response) {
        const text = JSON.stringify({ response });
        res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(text) });
        res.end(text);
    }

    restRoutes['/v1.0/upload/put'] = {
        method: 'PUT', auth: false,
        handler({ query, raw, headers, res, base }) {
            const name = str(query.name);
            const uid = Number(query.uid);
            const expires = Number(query.expires);
            const purpose = str(query.purpose);
            const sig = str(query.sig);
            const expected = hmac(`PUT|${name}|${uid}|${purpose}|${expires}`);
            if (!name || sig.length !== expected.length || !crypto.timingSafeEqual(Buffer.from(sig), Buffer.from(expected))) {
                return replyStatus(res, 403, fail('Invalid upload signature'));
            }
            if (expires < Date.now()) return replyStatus(res, 403, fail('The upload link has expired'));
            let bytes = raw || Buffer.alloc(0);
            let contentType = headers['content-type'] || 'application/octet-stream';
            if (/multipart\/form-data/i.test(contentType)) {
                const part = multipartFile(bytes, contentType);
                if (!part) return replyStatus(res, 400, fail('No file in the upload'));
                bytes = part.body;
                contentType = part.contentType || 'application/octet-stream';
            }
            if (!bytes.length) return replyStatus(res, 400, fail('Empty upload'));
            if (bytes.length > UPLOAD_LIMIT_MB * 1024 * 1024) return replyStatus(res, 413, fail(`Files up to ${UPLOAD_LIMIT_MB} MB only`));
            store.uploads.set(name, { userId: uid, purpose, bytes, contentType, uploadedAt: Date.now() });
            log(`upload stored: ${name} (${bytes.length} bytes, ${contentType}) user=${uid}`);
            return { success: true, message: 'Uploaded', fileName: name, url: fileUrl(base, name) };
        },
    };

    restRoutes['/v1.0/upload/file'] = {
        method: 'GET', auth: false,
        handler({ query, headers, res }) {
            const name = str(query.name);
            const file = store.uploads.get(name);
            const owner = api.userByAccessToken(String(headers['authorization'] || '').replace(/^Bearer\s+/i, '').trim());
            const signed = str(query.sig) === hmac('GET|' + name);
            if (!file) return replyStatus(res, 404, fail('No such file'));
            if (!signed && !(owner && owner.id === file.userId)) return replyStatus(res, 403, fail('Not allowed'));
            const type = imageKind(file.bytes) ? 'image/' + imageKind(file.bytes) : file.contentType;
            res.writeHead(200, { 'Content-Type': type, 'Content-Length': file.bytes.length });
            res.end(file.bytes);
            return undefined;
        },
    };

    // -----------------------------------------------------------------------------------------
    // KYC state
    // -----------------------------------------------------------------------------------------

    function kycOf(user) {
        if (!user.kyc) user.kyc = { status: 'ALLOWED', submissions: [], documentType: null, name: '', documentNumber: '' };
        return user.kyc;
    }

    /** KycStatus as the profile shows it (ALLOWED shows the KYC button; APPROVED the tick). */
    function kycStatusView(user) {
        const kyc = kycOf(user);
        const lang = user.language || 'en';
        const hi = lang === 'hi';
        if (kyc.status === 'APPROVED') {
            return { status: 'APPROVED', kycStatusText: hi ? 'KYC सत्यापित' : 'KYC verified', message: '' };
        }
        if (kyc.status === 'REJECTED') {
            return { status: 'REJECTED', kycStatusText: hi ? 'KYC अस्वीकृत' : 'KYC rejected', message: kyc.reason || 'Please submit your documents again' };
        }
        return {
            status: 'ALLOWED',
            kycStatusText: hi ? 'KYC पूरा करें' : 'Complete your KYC',
            message: `Needed to withdraw ${rupees(KYC_WITHDRAWAL_LIMIT)} or more`,
        };
    }

    /** Brings the fields server.js's userDetail reads up to date with this module's state. */
    function syncUser(user) {
        walletOf(user);
        user.kycStatus = kycStatusView(user);
        user.bankDetails = user.bankAccount ? { accountNumber: maskAccount(user.bankAccount.accountNumber), bankName: user.bankAccount.bankName } : null;
        user.withdrawalCount = user.withdrawalCount || 0;
        return user;
    }

    function maskAccount(n) {
        return 'X'.repeat(Math.max(0, n.length - 4)) + n.slice(-4);
    }

    // A game's prize goes to the player's winnings (the gameplay module credits it); the passbook lists it.
    if (Array.isArray(api.gameFinishedHooks)) {
        api.gameFinishedHooks.push(({ table }) => {
            for (const p of (table && table.results) || []) {
                const user = !p.isBot && p.chips > 0 ? store.users.get(Number(p._id)) : null;
                if (user) addEntry(user, { type: 'GAME_WIN', amount: p.chips, balance: 'actual', title: `Won on table ${table.id}` });
            }
        });
    }

    // GET_USER_DETAILS stays server.js's; the state above is brought up to date before it answers.
    const userDetailsRoute = restRoutes['/v1.0/user/getUserDetails'];
    if (userDetailsRoute) {
        const original = userDetailsRoute.handler;
        userDetailsRoute.handler = (ctx) => {
            if (ctx.user) syncUser(ctx.user);
            return original(ctx);
        };
    }

    // -----------------------------------------------------------------------------------------
    // Wallet
    // -----------------------------------------------------------------------------------------

    restRoutes['/v1.0/misc/getWalletBanners'] = {
        method: 'GET',
        handler({ user, base }) {
            syncUser(user);
            const banners = [];
            const deposited = walletOf(user).passbook.some((e) => e.type === 'DEPOSIT' && e.status === 'SUCCESS');
            if (!deposited) {
                banners.push({ id: 'first-deposit', title: 'Get 50% extra on your first deposit with WELCOME50',
                    imageUrl: api.staticImage(base, 'banner-first-deposit'), action: { type: 'IN_APP', value: 'WALLET' } });
            }
            if (kycOf(user).status !== 'APPROVED') {
                banners.push({ id: 'kyc', title: `Complete your KYC to withdraw ${rupees(KYC_WITHDRAWAL_LIMIT)} or more`,
                    imageUrl: api.staticImage(base, 'banner-kyc'), action: { type: 'IN_APP', value: 'KYC' } });
            }
            banners.push({ id: 'refer', title: `Invite friends with code ${user.referralCode} and get ${rupees(REFERRER_BONUS)} each`,
                imageUrl: api.staticImage(base, 'banner-refer'), action: { type: 'IN_APP', value: 'REFER' } });
            return { success: true, banners };
        },
    };

    restRoutes['/v1.0/wallet/getPassbook'] = {
        method: 'POST',
        handler({ user, body, base }) {
            syncUser(user);
            const count = Math.min(50, Math.max(1, parseInt(body.count, 10) || 10));
            const cursor = body.nextToken != null && Number(body.nextToken) > 0 ? Number(body.nextToken) : Infinity;
            const all = walletOf(user).passbook.slice().sort((a, b) => b.tid - a.tid);
            const rest = all.filter((e) => e.tid < cursor);
            const page = rest.slice(0, count);
            const more = rest.length > page.length;
            return {
                success: true,
                txnHistory: page.map((e) => transactionView(e, base)),
                nextToken: more ? page[page.length - 1].tid : -1,
                supportTransactionTypes: SUPPORT_TYPES,
            };
        },
    };

    restRoutes['/v1.0/wallet/getTransaction'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const tid = Number(body.tid || body.transactionId);
            const e = walletOf(user).passbook.find((x) => x.tid === tid);
            if (!e) return fail('Transaction not found');
            return { success: true, transaction: transactionView(e, base) };
        },
    };

    // -----------------------------------------------------------------------------------------
    // Deposits
    // -----------------------------------------------------------------------------------------

    function hasPaidDeposit(user) {
        return walletOf(user).passbook.some((e) => e.type === 'DEPOSIT' && e.status === 'SUCCESS');
    }

    /** {coupon, bonus} for the code and amount, or {error}. */
    function applyCoupon(user, code, amount) {
        const c = COUPONS.find((x) => x.code === str(code).toUpperCase());
        if (!c) return { error: 'Invalid coupon code' };
        if (amount < c.minAmount) return { error: `This coupon needs a deposit of ${rupees(c.minAmount)} or more` };
        if (c.firstDepositOnly && hasPaidDeposit(user)) return { error: 'This coupon is for your first deposit only' };
        if (c.oncePerUser && walletOf(user).couponsUsed.includes(c.code)) return { error: 'You have already used this coupon' };
        const bonus = c.kind === 'percent' ? Math.min(c.maxBonus, Math.floor(amount * c.value) / 100) : c.value;
        return { coupon: c, bonus: round2(bonus) };
    }

    function couponView(user, c, amount) {
        const check = amount > 0 ? applyCoupon(user, c.code, amount) : (c.firstDepositOnly && hasPaidDeposit(user)
            ? { error: 'This coupon is for your first deposit only' } : {});
        return {
            couponCode: c.code, code: c.code, title: c.title, description: c.description,
            minAmount: c.minAmount, maxBonus: c.maxBonus || c.value, type: c.kind, value: c.value,
            applicable: !check.error, reason: check.error || '', bonusAmount: check.bonus || 0,
        };
    }

    restRoutes['/v1.0/payment/getPaymentConfig'] = {
        method: 'POST',
        handler({ user }) {
            const data = {
                depositEnabled: true, minDeposit: MIN_DEPOSIT, maxDeposit: MAX_DEPOSIT,
                defaultAmounts: [50, 100, 250, 500].filter((a) => a >= MIN_DEPOSIT && a <= MAX_DEPOSIT),
                gateways: ['PAYTM', 'CASHFREE', 'MOBIKWIK', 'JUSPAY'], defaultGateway: 'PAYTM',
                firstDeposit: !hasPaidDeposit(user), currency: 'INR',
            };
            return Object.assign({ success: true, data }, data);
        },
    };

    restRoutes['/v1.0/reward/v2/getCoupons'] = {
        method: 'POST',
        handler({ user, body }) {
            const amount = Number(body.amount) || 0;
            return { success: true, coupons: COUPONS.map((c) => couponView(user, c, amount)) };
        },
    };

    restRoutes['/v1.0/reward/validateCoupon'] = {
        method: 'POST',
        handler({ user, body }) {
            const amount = Number(body.amount);
            const code = body.couponCode || body.code || body.coupon;
            if (!str(code)) return fail('Please enter a coupon code');
            if (!(amount > 0)) return fail('Please enter the amount first');
            const r = applyCoupon(user, code, amount);
            if (r.error) return fail(r.error);
            const message = `Coupon ${r.coupon.code} applied: you get ${rupees(r.bonus)} bonus`;
            const data = { couponCode: r.coupon.code, amount, bonusAmount: r.bonus, message };
            return Object.assign({ success: true, message, data }, data);
        },
    };

    /** Creates an order for a deposit (always unpaid: only the gateway's notice pays it). */
    function createOrder(user, body, gateway, base) {
        const amount = Number(body.amount != null ? body.amount : body.orderAmount);
        if (!Number.isFinite(amount) || amount <= 0) return { error: 'Please enter a valid amount' };
        if (Math.round(amount * 100) !== amount * 100) return { error: 'Please enter a valid amount' };
        if (amount < MIN_DEPOSIT) return { error: `The minimum deposit is ${rupees(MIN_DEPOSIT)}` };
        if (amount > MAX_DEPOSIT) return { error: `The maximum deposit is ${rupees(MAX_DEPOSIT)}` };
        let bonus = 0;
        let couponCode = str(body.couponCode || body.coupon || '').toUpperCase();
        if (couponCode) {
            const r = applyCoupon(user, couponCode, amount);
            if (r.error) return { error: r.error };
            bonus = r.bonus;
        }
        const orderId = `ORD${Date.now()}${String(nextOrder++).padStart(4, '0')}`;
        const order = {
            orderId, userId: user.id, amount: round2(amount), bonus, couponCode: couponCode || null, gateway,
            status: 'PENDING', txnToken: crypto.randomBytes(16).toString('hex'), createdAt: Date.now(),
        };
        store.paymentOrders.set(orderId, order);
        walletOf(user).orders.push(orderId);
        order.entryTid = addEntry(user, {
            type: 'DEPOSIT', amount: order.amount, balance: 'added', status: 'PENDING', orderId,
            title: `Deposit via ${gateway.charAt(0) + gateway.slice(1).toLowerCase()}`,
            info: couponCode ? { Coupon: `${couponCode} (+${rupees(bonus)} bonus)` } : {},
        }).tid;
        log(`deposit order ${orderId}: user=${user.id} ${rupees(amount)} via ${gateway}` + (couponCode ? ` coupon=${couponCode}` : ''));
        const common = {
            orderId, amount: order.amount, orderAmount: order.amount, currency: 'INR', bonusAmount: bonus,
            couponCode: order.couponCode, status: order.status, gateway,
            callbackUrl: `${base}/v1.0/payment/gatewayCallback`,
            confirmPaymentUrl: `${base}/v1.0/payment/confirmPayment`,
            customerId: String(user.id), customerPhone: user.phone || '', customerEmail: user.email || '',
        };
        return { order, common };
    }

    function orderReply(made, extra) {
        if (made.error) return fail(made.error);
        const data = Object.assign({}, made.common, extra);
        return Object.assign({ success: true, message: 'Order created', data }, data);
    }

    restRoutes['/v1.0/payment/getPaytmTxnToken'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const made = createOrder(user, body, 'PAYTM', base);
            return orderReply(made, made.order ? { txnToken: made.order.txnToken, mid: 'STANDIN0000000000001', isStaging: true } : {});
        },
    };

    restRoutes['/v1.0/payment/getCashFreeToken'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const made = createOrder(user, body, 'CASHFREE', base);
            return orderReply(made, made.order ? { cftoken: made.order.txnToken, token: made.order.txnToken, appId: 'standin-app', stage: 'TEST' } : {});
        },
    };

    restRoutes['/v1.0/payment/getMobikwikChecksum'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const made = createOrder(user, body, 'MOBIKWIK', base);
            if (!made.order) return orderReply(made);
            const mid = 'MBKSTANDIN01';
            const checksum = hmac(`'${made.order.amount}''${made.order.orderId}''${mid}'`);
            return orderReply(made, { checksum, mid, merchantName: 'Ludo', token: made.order.txnToken });
        },
    };

    restRoutes['/v1.0/payment/createJuspayOrder'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const made = createOrder(user, body, 'JUSPAY', base);
            if (!made.order) return orderReply(made);
            return orderReply(made, {
                sdkPayload: {
                    requestId: crypto.randomBytes(8).toString('hex'), service: 'in.juspay.hyperpay',
                    payload: {
                        clientId: 'standin', merchantId: 'standin', action: 'paymentPage', orderId: made.order.orderId,
                        amount: String(made.order.amount), customerId: String(user.id),
                        clientAuthToken: made.order.txnToken, clientAuthTokenExpiry: new Date(Date.now() + 15 * 60000).toISOString(),
                    },
                },
            });
        },
    };

    function orderStatusView(order) {
        const message = order.status === 'SUCCESS' ? `${rupees(order.amount)} added to your wallet`
            : order.status === 'FAILED' ? 'Payment failed. Any amount debited will be refunded by your bank.'
                : 'Payment not completed yet. Your wallet is unchanged.';
        return { orderId: order.orderId, status: order.status, amount: order.amount, bonus: order.bonus, gateway: order.gateway, message };
    }

    function settleOrder(order, status, reason) {
        const user = store.users.get(order.userId);
        if (!user || order.status !== 'PENDING') return;
        order.status = status;
        order.settledAt = Date.now();
        const entry = walletOf(user).passbook.find((e) => e.tid === order.entryTid);
        if (entry) entry.status = status;
        if (status === 'SUCCESS') {
            user.addedCoins = round2(user.addedCoins + order.amount);
            if (order.couponCode) {
                walletOf(user).couponsUsed.push(order.couponCode);
                if (order.bonus > 0) {
                    user.bonusCoins = round2(user.bonusCoins + order.bonus);
                    addEntry(user, { type: 'DEPOSIT_BONUS', amount: order.bonus, balance: 'bonus', orderId: order.orderId,
                        title: `Coupon ${order.couponCode} bonus` });
                }
            }
            log(`deposit ${order.orderId} paid: user=${user.id} +${order.amount} (bonus ${order.bonus})`);
        } else {
            if (entry && reason) entry.info.Reason = reason;
            log(`deposit ${order.orderId} ${status}: ${reason || ''}`);
        }
        pushToUser(user.id, 'ON_PAYMENT', orderStatusView(order));
        pushUserDetails(user);
    }

    // The app's CONFIRM_PAYMENT posts here (sendEndpointData: its "endPoint" and "data"). The app's
    // word alone pays nothing: the order stays as the gateway left it. A cancel or failure the app
    // reports ends the order.
    restRoutes['/v1.0/payment/confirmPayment'] = {
        method: 'POST', auth: false,
        handler({ body, user }) {
            const order = store.paymentOrders.get(str(body.orderId || body.ORDERID || body.order_id));
            if (!order) return fail('Order not found');
            const token = str(body.txnToken || body.token || body.cftoken || body.clientAuthToken);
            if (!(user && user.id === order.userId) && token !== order.txnToken) return fail('Order not found');
            const reported = str(body.status || body.STATUS || body.txStatus || body.txnStatus).toUpperCase();
            if (order.status === 'PENDING' && /FAIL|CANCEL|USER_ABORT|DECLINED|BACKPRESSED/.test(reported)) {
                settleOrder(order, 'FAILED', `Gateway reported ${reported}`);
            }
            const data = orderStatusView(order);
            return Object.assign({ success: true, data }, data);
        },
    };

    // What the gateway calls when it has taken (or refused) a payment: the only thing that credits
    // a deposit. The gateway stand-ins answer unpaid and never call it; a test that plays a paying
    // gateway posts {orderId, txnToken, status: "TXN_SUCCESS"} here.
    restRoutes['/v1.0/payment/gatewayCallback'] = {
        method: 'POST', auth: false,
        handler({ body }) {
            const order = store.paymentOrders.get(str(body.orderId || body.ORDERID));
            if (!order || str(body.txnToken || body.token) !== order.txnToken) return fail('Unknown order');
            const status = str(body.status || body.STATUS).toUpperCase();
            if (order.status === 'PENDING') {
                if (status === 'TXN_SUCCESS' || status === 'SUCCESS' || status === 'CHARGED') {
                    const paid = body.amount != null ? Number(body.amount) : order.amount;
                    if (round2(paid) !== order.amount) return fail('Amount does not match the order');
                    settleOrder(order, 'SUCCESS');
                } else if (status) {
                    settleOrder(order, 'FAILED', `Gateway status ${status}`);
                }
            }
            return { success: true, data: orderStatusView(order) };
        },
    };

    // -----------------------------------------------------------------------------------------
    // Withdrawing
    // -----------------------------------------------------------------------------------------

    restRoutes['/v1.0/wallet/withdrawCoins'] = {
        method: 'POST',
        handler({ user, body, base }) {
            syncUser(user);
            const mode = str(body.transferMode).toLowerCase();
            const coins = Number(body.coins);
            if (!Number.isInteger(coins) || coins < 1) return fail('Please enter a valid amount');
            if (!user.phone) return fail('Please verify your phone number first');
            if (coins < MIN_WITHDRAWAL) return fail(`The minimum withdrawal is ${rupees(MIN_WITHDRAWAL)}`);
            if (coins > MAX_WITHDRAWAL) return fail(`The maximum withdrawal is ${rupees(MAX_WITHDRAWAL)}`);
            if (coins > user.actualCoins) return fail(`You can withdraw up to ${rupees(user.actualCoins)} of winnings`);
            const kycApproved = kycOf(user).status === 'APPROVED';
            if (!kycApproved && coins >= KYC_WITHDRAWAL_LIMIT) {
                return fail(`Please complete your KYC to withdraw ${rupees(KYC_WITHDRAWAL_LIMIT)} or more`);
            }
            if (!kycApproved && (user.withdrawalCount || 0) >= KYC_WITHDRAWAL_COUNT) {
                return fail('Please complete your KYC to make more withdrawals');
            }
            let destination;
            if (mode === 'paytm') {
                const number = api.normalizePhone(body.number);
                if (!number || number !== api.normalizePhone(user.phone)) return fail('Paytm transfers go to your verified phone number only');
                destination = `Paytm +91${number}`;
            } else if (mode === 'bank') {
                if (!user.bankAccount) return fail('Please add a bank account first');
                destination = `${user.bankAccount.bankName} A/C ${maskAccount(user.bankAccount.accountNumber)}`;
            } else if (mode === 'upi') {
                if (!user.upiId) return fail('Please add a UPI ID first');
                destination = `UPI ${user.upiId}`;
            } else {
                return fail('Please choose how to receive the money');
            }
            user.actualCoins = round2(user.actualCoins - coins);
            user.withdrawalCount = (user.withdrawalCount || 0) + 1;
            const entry = addEntry(user, {
                type: 'WITHDRAWAL', amount: -coins, balance: 'actual', status: 'PENDING',
                title: `Withdrawal to ${mode === 'bank' ? 'bank account' : mode === 'upi' ? 'UPI' : 'Paytm'}`,
                info: { 'Sent to': destination },
            });
            log(`withdrawal ${entry.tid}: user=${user.id} ${rupees(coins)} to ${destination}; winnings now ${user.actualCoins}`);
            pushUserDetails(user, base);
            return {
                success: true,
                message: `${rupees(coins)} will be sent to ${destination}. It can take up to 24 hours.`,
                data: { tid: entry.tid, coins, transferMode: mode, actualCoins: user.actualCoins, status: 'PENDING' },
            };
        },
    };

    function sameName(a, b) {
        const norm = (s) => str(s).toUpperCase().replace(/[^A-Z ]/g, ' ').split(/\s+/).filter(Boolean);
        const x = norm(a);
        const y = norm(b);
        if (!x.length || !y.length) return false;
        // Every word of the shorter name must appear in the longer one (middle names may be left out).
        const [short, long] = x.length <= y.length ? [x, y] : [y, x];
        return short.every((w) => long.includes(w));
    }

    restRoutes['/v1.0/user/submitBankDetails'] = {
        method: 'POST',
        handler({ user, body }) {
            syncUser(user);
            const name = str(body.accountHolderName).toUpperCase().replace(/\s+/g, ' ');
            const ifsc = str(body.ifscCode).toUpperCase();
            const account = str(body.accountNumber).replace(/\s+/g, '');
            if (!/^[A-Z][A-Z .']{1,59}$/.test(name)) return fail('Please enter the account holder name as in your bank records');
            if (!/^[A-Z]{4}0[A-Z0-9]{6}$/.test(ifsc)) return fail('Invalid IFSC code');
            const bankName = BANKS[ifsc.slice(0, 4)];
            if (!bankName) return fail('Invalid IFSC code: no such bank branch');
            if (!/^\d{9,18}$/.test(account)) return fail('Invalid account number: it has 9 to 18 digits');
            if (/^0+$/.test(account)) return fail('Invalid account number');
            const kyc = kycOf(user);
            if (KYC_FOR_BANK && kyc.status !== 'APPROVED') return fail('Please complete your KYC before adding a bank account');
            if (kyc.name && !sameName(kyc.name, name)) return fail(`The account holder name must match your KYC name (${kyc.name})`);
            for (const other of store.users.values()) {
                if (other.id !== user.id && other.bankAccount && other.bankAccount.accountNumber === account && other.bankAccount.ifsc === ifsc) {
                    return fail('This bank account is linked to another user');
                }
            }
            user.bankAccount = { accountHolderName: name, ifsc, accountNumber: account, bankName, addedAt: Date.now() };
            syncUser(user);
            log(`bank account added: user=${user.id} ${bankName} ${maskAccount(account)}`);
            return { success: true, message: 'Bank account added', bankDetails: user.bankDetails };
        },
    };

    restRoutes['/v1.0/user/addUpiId'] = {
        method: 'POST',
        handler({ user, body }) {
            const upiId = str(body.upiId).toLowerCase();
            const m = /^([a-z0-9][a-z0-9.\-_]{1,255})@([a-z]{2,64})$/.exec(upiId);
            if (!m) return fail('Invalid UPI ID. It looks like name@bank');
            if (!UPI_HANDLES.has(m[2])) return fail(`Invalid UPI ID: @${m[2]} is not a UPI handle`);
            for (const other of store.users.values()) {
                if (other.id !== user.id && other.upiId === upiId) return fail('This UPI ID is linked to another user');
            }
            user.upiId = upiId;
            log(`UPI id added: user=${user.id} ${upiId}`);
            return { success: true, message: 'UPI ID saved', upiId };
        },
    };

    // -----------------------------------------------------------------------------------------
    // KYC
    // -----------------------------------------------------------------------------------------

    const NAME_REGEX = "^[A-Za-z][A-Za-z .']{1,59}$";

    function kycForm(language) {
        const hi = language === 'hi';
        const t = (en, h) => (hi ? h : en);
        const nameField = (doc) => ({
            hint: t(`Full name as on ${doc}`, `${doc} पर लिखा पूरा नाम`), type: 'text', required: true, regex: NAME_REGEX,
            fieldErrorMessage: t('Please enter your name as on the document', 'दस्तावेज़ पर लिखा नाम लिखें'), characterLimit: 60,
        });
        const dob = {
            dob: { hint: 'DD/MM/YYYY', type: 'date', required: true,
                fieldErrorMessage: t('Please enter a valid date of birth', 'सही जन्म तिथि लिखें') },
        };
        const image = (hint, msg) => ({ hint, type: 'image', required: true, uploadLimit: UPLOAD_LIMIT_MB, fieldErrorMessage: msg });
        return [
            {
                docName: t('Aadhaar card', 'आधार कार्ड'), docType: 1,
                textFields: {
                    aadhaarNumber: { hint: t('12-digit Aadhaar number', '12 अंकों का आधार नंबर'), type: 'numeric', required: true,
                        regex: '^[2-9][0-9]{11}$', fieldErrorMessage: t('Please enter a valid Aadhaar number', 'सही आधार नंबर लिखें'), characterLimit: 12 },
                    name: nameField('Aadhaar'),
                },
                dropdownFields: {
                    state: { hint: t('State', 'राज्य'), type: 'dropdown', required: true, dropdownOptions: INDIAN_STATES,
                        fieldErrorMessage: t('Please select your state', 'अपना राज्य चुनें') },
                },
                dateFields: dob,
                imageFields: {
                    aadhaarFront: image(t('Front of your Aadhaar card', 'आधार कार्ड का आगे का हिस्सा'), t('Please upload the front of your Aadhaar card', 'आधार का आगे का फोटो लगाएं')),
                    aadhaarBack: image(t('Back of your Aadhaar card', 'आधार कार्ड का पीछे का हिस्सा'), t('Please upload the back of your Aadhaar card', 'आधार का पीछे का फोटो लगाएं')),
                },
            },
            {
                docName: t('PAN card', 'पैन कार्ड'), docType: 2,
                textFields: {
                    panNumber: { hint: t('10-character PAN', '10 अक्षरों का पैन'), type: 'alphanumeric', required: true,
                        regex: '^[A-Za-z]{5}[0-9]{4}[A-Za-z]$', fieldErrorMessage: t('Please enter a valid PAN', 'सही पैन लिखें'), characterLimit: 10 },
                    name: nameField('PAN'),
                },
                dropdownFields: {},
                dateFields: dob,
                imageFields: {
                    panImage: image(t('Photo of your PAN card', 'पैन कार्ड का फोटो'), t('Please upload a photo of your PAN card', 'पैन कार्ड का फोटो लगाएं')),
                },
            },
        ];
    }

    restRoutes['/v1.0/user/getKycDocs'] = {
        method: 'GET',
        handler({ user, query }) {
            syncUser(user);
            if (kycOf(user).status === 'APPROVED') return fail('Your KYC is already verified');
            return { success: true, kycFormFields: kycForm(str(query.language) || user.language || 'en') };
        },
    };

    restRoutes['/v1.0/user/kycUrl'] = {
        method: 'GET',
        handler({ user, query, base }) {
            const count = parseInt(query.urlCount, 10);
            if (!(count >= 1 && count <= 4)) return fail('Invalid number of documents');
            if (kycOf(user).status === 'APPROVED') return fail('Your KYC is already verified');
            const urls = [];
            const names = [];
            for (let i = 0; i < count; i++) {
                const s = signedUploadUrl(base, user, 'kyc');
                urls.push(s.url);
                names.push(s.name);
            }
            return { success: true, data: { signedUrls: urls, filenames: names } };
        },
    };

    function parseDob(text) {
        const m = /^(\d{2})\/(\d{2})\/(\d{4})$/.exec(str(text));
        if (!m) return null;
        const d = new Date(Date.UTC(+m[3], +m[2] - 1, +m[1]));
        if (d.getUTCDate() !== +m[1] || d.getUTCMonth() !== +m[2] - 1) return null;
        return d;
    }

    function ageOn(dob, now) {
        const n = new Date(now);
        let age = n.getUTCFullYear() - dob.getUTCFullYear();
        if (n.getUTCMonth() < dob.getUTCMonth() || (n.getUTCMonth() === dob.getUTCMonth() && n.getUTCDate() < dob.getUTCDate())) age--;
        return age;
    }

    restRoutes['/v1.0/user/kyc'] = {
        method: 'POST',
        handler({ user, body }) {
            const kyc = kycOf(user);
            if (kyc.status === 'APPROVED') return fail('Your KYC is already verified');
            const form = kycForm('en').find((d) => d.docType === Number(body.documentType));
            if (!form) return fail('Please choose a document');
            const values = {};
            for (const [key, f] of Object.entries(form.textFields)) {
                const v = str(body[key]);
                if (f.required && (!v || !new RegExp(f.regex).test(v))) return fail(f.fieldErrorMessage);
                values[key] = v.toUpperCase();
            }
            for (const [key, f] of Object.entries(form.dropdownFields)) {
                const v = str(body[key]);
                if (f.required && !f.dropdownOptions.includes(v)) return fail(f.fieldErrorMessage);
                values[key] = v;
            }
            for (const [key, f] of Object.entries(form.dateFields)) {
                const d = parseDob(body[key]);
                if (!d || d.getTime() > Date.now()) return fail(f.fieldErrorMessage);
                if (key === 'dob' && ageOn(d, Date.now()) < 18) return fail('You must be 18 or older to play for money');
                values[key] = str(body[key]);
            }
            const images = {};
            for (const [key, f] of Object.entries(form.imageFields)) {
                const r = ownImage(user, body[key], 'kyc');
                if (r.error) return fail(`${f.fieldErrorMessage}. ${r.error}`);
                images[key] = str(body[key]);
            }
            const number = values.aadhaarNumber || values.panNumber;
            for (const other of store.users.values()) {
                if (other.id !== user.id && other.kyc && other.kyc.status === 'APPROVED'
                    && other.kyc.documentType === form.docType && other.kyc.documentNumber === number) {
                    return fail('This document is already used for another account');
                }
            }
            kyc.submissions.push({ at: Date.now(), documentType: form.docType, values, images });
            kyc.status = 'APPROVED';
            kyc.documentType = form.docType;
            kyc.documentNumber = number;
            kyc.name = values.name;
            kyc.approvedAt = Date.now();
            log(`KYC approved: user=${user.id} doc=${form.docType} name="${values.name}" images=${Object.values(images).join(',')}`);
            const reply = { success: true, message: 'KYC verified' };
            // A bank account in another name than the verified one is unlinked.
            if (user.bankAccount && !sameName(kyc.name, user.bankAccount.accountHolderName)) {
                const was = user.bankAccount;
                user.bankAccount = null;
                reply.bankAccountDelinkedHtml = {
                    header: 'Bank account removed',
                    message: `Your bank account ${maskAccount(was.accountNumber)} (${escapeHtml(was.accountHolderName)}) is not in your KYC name `
                        + `<b>${escapeHtml(kyc.name)}</b>, so it was removed. Please add an account in your own name.`,
                };
            }
            syncUser(user);
            reply.kycStatus = user.kycStatus;
            pushUserDetails(user);
            return reply;
        },
    };

    function escapeHtml(s) {
        return String(s).replace(/[&<>"]/g, (c) => ({ '&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;' }[c]));
    }

    // -----------------------------------------------------------------------------------------
    // Profile (MP) and avatars (AA, UA, PA)
    // -----------------------------------------------------------------------------------------

    function avatarImage(base, a) {
        return api.staticImage(base, a.id);
    }

    function ownsAvatar(user, a) {
        return a.price === 0 || (user.avatars || []).includes(a.id);
    }

    if (!socketEvents.MP) {
        // ProfileActivity2.parseUserData reads data.{_id, un, pp, counters.{hw, thp, fc}}.
        socketEvents.MP = ({ user, data, base }) => {
            const uid = /^\d+$/.test(String(data.uid || '')) ? Number(data.uid) : user.id;
            const who = store.users.get(uid) || user;
            const counters = who.counters || {};
            return {
                _id: String(who.id), uid: String(who.id), un: who.name, pp: who.profilePicture || api.staticImage(base, 'avatar-' + who.id),
                counters: {
                    hw: counters.hw != null ? counters.hw : who.gamesWon || 0,
                    thp: counters.thp != null ? counters.thp : who.gamesPlayed || 0,
                    fc: counters.fc != null ? counters.fc : 0,
                },
                referralCode: who.id === user.id ? who.referralCode : undefined,
                createdOn: who.createdOn,
            };
        };
    }

    // Activity_AvatarSelection reads data.allAvatarData.newArray2[{_id, AvatarImage, AvatarPrice,
    // IsPurchase, ispro (present on the one in use)}].
    socketEvents.AA = ({ user, base }) => {
        const newArray2 = AVATARS.map((a) => {
            const item = { _id: a.id, AvatarImage: avatarImage(base, a), AvatarPrice: a.price, IsPurchase: ownsAvatar(user, a) ? 1 : 0 };
            if (user.profilePicture === item.AvatarImage) item.ispro = 1;
            return item;
        });
        return { allAvatarData: { newArray2 } };
    };

    socketEvents.UA = ({ user, data, base, fail: refuse }) => {
        const image = str(data.AvatarImage);
        const a = AVATARS.find((x) => avatarImage(base, x) === image || x.id === image);
        if (!a) {
            refuse(404, 'No such avatar');
            return { AvatarImage: user.profilePicture };
        }
        if (!ownsAvatar(user, a)) {
            refuse(402, 'Buy this avatar first');
            return { AvatarImage: user.profilePicture };
        }
        user.profilePicture = avatarImage(base, a);
        log(`avatar applied: user=${user.id} ${a.id}`);
        pushUserDetails(user, base);
        return { AvatarImage: user.profilePicture, AvatarId: a.id };
    };

    // The avatar screen reads PA's "flag" as an error flag: false = bought (data.AvatarImage),
    // true = not enough coins. So this reply is emitted here, not through the usual envelope.
    socketEvents.PA = ({ user, data, socket, base }) => {
        const a = AVATARS.find((x) => x.id === str(data.AvatarId));
        const reply = (error, msg, payload) => {
            socket.emit('res', { en: 'PA', flag: error, errorCode: error ? 402 : 0, msg, data: payload });
            return undefined;
        };
        if (!a) return reply(true, 'No such avatar', {});
        if (ownsAvatar(user, a)) {
            user.profilePicture = avatarImage(base, a);
            return reply(false, 'Already yours', { AvatarImage: user.profilePicture, AvatarId: a.id, AvatarPrice: 0 });
        }
        if (api.totalCoins(user) < a.price) {
            return reply(true, `You need ${a.price} coins for this avatar`, { AvatarId: a.id, AvatarPrice: a.price, totalCoins: api.totalCoins(user) });
        }
        // Bonus coins are spent first, then deposits, then winnings.
        let left = a.price;
        for (const [field, balance] of [['bonusCoins', 'bonus'], ['addedCoins', 'added'], ['actualCoins', 'actual']]) {
            const take = Math.min(left, user[field]);
            if (take > 0) {
                user[field] = round2(user[field] - take);
                addEntry(user, { type: 'AVATAR_PURCHASE', amount: -take, balance, title: `Avatar ${a.id.replace('avatar-', '#')} bought` });
                left = round2(left - take);
            }
        }
        user.avatars = (user.avatars || []).concat(a.id);
        user.profilePicture = avatarImage(base, a);
        log(`avatar bought: user=${user.id} ${a.id} for ${a.price}; coins left ${api.totalCoins(user)}`);
        pushUserDetails(user, base);
        return reply(false, 'Avatar bought', {
            AvatarImage: user.profilePicture, AvatarId: a.id, AvatarPrice: a.price,
            actualCoins: user.actualCoins, addedCoins: user.addedCoins, bonusCoins: user.bonusCoins,
        });
    };

    // -----------------------------------------------------------------------------------------
    // Referrals
    // -----------------------------------------------------------------------------------------

    function referralsOf(user) {
        return [...store.users.values()].filter((u) => u.referredBy && String(u.referredBy).toUpperCase() === String(user.referralCode).toUpperCase());
    }

    restRoutes['/v1.0/misc/getReferralPolicy'] = {
        method: 'GET',
        handler({ user, base }) {
            const friends = referralsOf(user);
            const earned = friends.length * REFERRER_BONUS;
            return {
                success: true,
                referAndEarnTitle: 'Refer and Play',
                referralText: `Invite friends with your code ${user.referralCode}. You get ${rupees(REFERRER_BONUS)} bonus for each friend`
                    + ` who joins with it, and your friend gets ${rupees(REFEREE_BONUS)}. So far ${friends.length}`
                    + ` friend${friends.length === 1 ? '' : 's'} joined: you earned ${rupees(earned)}.`,
                referralShareText: `Let's play Ludo! Join with my code %code and get ${rupees(REFEREE_BONUS)} bonus: ${base}/pages/invite.html?code=%code`,
                referralShareTextHeader: 'Play Ludo with me',
                referralPolicyDemoHeader: 'How it works',
                referralInviteText: `Your friends get ${rupees(REFEREE_BONUS)}, you get ${rupees(REFERRER_BONUS)}`,
                referralPolicyHtml: '<ol>'
                    + '<li>Share your code with a friend.</li>'
                    + `<li>Your friend enters it in the app within their first days: they get ${rupees(REFEREE_BONUS)} bonus.</li>`
                    + `<li>You get ${rupees(REFERRER_BONUS)} bonus for each friend.</li>`
                    + '<li>A code can be entered once per account; your own code does not count.</li>'
                    + '</ol>',
                referrerGetUrl: api.staticImage(base, 'referrer-gets-' + REFERRER_BONUS),
                friendsGetUrl: api.staticImage(base, 'friend-gets-' + REFEREE_BONUS),
                referralCode: user.referralCode,
                referralsCount: friends.length,
                referralEarnings: earned,
            };
        },
    };

    restRoutes['/v1.0/misc/getReferralBanners'] = {
        method: 'GET',
        handler({ user, base }) {
            const banners = [];
            if (!(user.telegram && user.telegram.rewarded)) {
                banners.push({ id: 'telegram', title: `Invite your Telegram contacts and get ${rupees(TELEGRAM_REWARD)}`,
                    imageUrl: api.staticImage(base, 'banner-telegram'), action: { type: 'IN_APP', value: 'TELEGRAM_REFERRAL' } });
            }
            const wa = whatsappState(user);
            if (!wa.rewarded) {
                banners.push({ id: 'whatsapp', title: `Share on WhatsApp ${WHATSAPP_STREAK_DAYS} days in a row and win ${WHATSAPP_REWARD_TICKETS} tickets`,
                    imageUrl: api.staticImage(base, 'banner-whatsapp'), action: { type: 'IN_APP', value: 'WHATSAPP_SHARE' } });
            }
            const friends = referralsOf(user).length;
            banners.push({ id: 'referrals', title: friends ? `${friends} friend${friends === 1 ? '' : 's'} joined with your code` : 'Invite your first friend',
                imageUrl: api.staticImage(base, 'banner-referrals'), action: { type: 'IN_APP', value: 'REFER' } });
            return { success: true, banners };
        },
    };

    restRoutes['/v1.0/user/redeemReferralCode'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const code = str(body.referralCode || body.code).toUpperCase();
            if (!code) return fail('Please enter a referral code');
            if (user.referredBy) return fail('You have already used a referral code');
            const referrer = userByReferralCode(code);
            if (!referrer) return fail('Invalid referral code');
            if (referrer.id === user.id) return fail('You cannot use your own referral code');
            if (referrer.referredBy && String(referrer.referredBy).toUpperCase() === String(user.referralCode).toUpperCase()) {
                return fail('You referred this friend, so their code cannot be used');
            }
            user.referredBy = referrer.referralCode;
            user.bonusCoins = round2(user.bonusCoins + REFEREE_BONUS);
            addEntry(user, { type: 'REFERRAL_BONUS', amount: REFEREE_BONUS, balance: 'bonus', title: `Joined with ${referrer.name}'s code` });
            referrer.bonusCoins = round2(referrer.bonusCoins + REFERRER_BONUS);
            addEntry(referrer, { type: 'REFERRAL_BONUS', amount: REFERRER_BONUS, balance: 'bonus', title: `${user.name} joined with your code` });
            log(`referral: user=${user.id} used ${code} of user=${referrer.id}`);
            pushUserDetails(user, base);
            pushUserDetails(referrer);
            const message = `Referral code applied! You got ${rupees(REFEREE_BONUS)} bonus`;
            return { success: true, message, data: { message, bonusCoins: user.bonusCoins, referredBy: referrer.referralCode } };
        },
    };

    // -----------------------------------------------------------------------------------------
    // Telegram referral. The replies the screens read: {success, data:{...}} or {success:false, error}.
    // -----------------------------------------------------------------------------------------

    function telegramOf(user) {
        if (!user.telegram) user.telegram = { phone: null, verifiedAt: 0, invited: [], rewarded: false };
        return user.telegram;
    }

    function telegramPhone(body) {
        const p = api.normalizePhone(body.mobileNumber || body.phone || '');
        return /^[6-9]\d{9}$/.test(p) ? p : null;
    }

    function telegramSession(user, body) {
        const tg = telegramOf(user);
        const phone = telegramPhone(body) || tg.phone;
        if (!phone || tg.phone !== phone || !tg.verifiedAt) return { error: 'Please log in to Telegram first' };
        return { tg, phone };
    }

    restRoutes['/v1.0/user/getTelegramConfig'] = {
        method: 'POST',
        handler({ user }) {
            const tg = telegramOf(user);
            return {
                success: true,
                data: {
                    title: 'Telegram Refer & Earn',
                    rewardAmount: TELEGRAM_REWARD,
                    loggedIn: !!tg.verifiedAt,
                    phone: tg.phone ? '+91' + tg.phone : null,
                    invitedCount: tg.invited.length,
                    rewarded: tg.rewarded,
                    loginScreen: {
                        subTitle: 'Log in to Telegram',
                        content: `Invite your Telegram contacts and get ${rupees(TELEGRAM_REWARD)} bonus. We send a code to your Telegram app.`,
                        placeHolder: 'Telegram phone number', btnText: 'Get code',
                    },
                    verifyScreen: {
                        subTitle: 'Enter the code',
                        content: 'Enter the code Telegram sent you',
                        placeHolder: 'Code', btnText: 'Verify',
                    },
                },
            };
        },
    };

    restRoutes['/v1.0/user/sendTelegramOtp'] = {
        method: 'POST',
        handler({ user, body }) {
            const phone = telegramPhone(body);
            if (!phone) return fail('Please enter a valid phone number');
            const otp = process.env.OTP || String(crypto.randomInt(10000, 100000));
            telegramOtps.set(phone, { otp, expiresAt: Date.now() + OTP_VALIDITY_MS, userId: user.id });
            log(`Telegram code for +91${phone}: ${otp}`);
            return { success: true, data: { message: `Code sent to your Telegram app at +91${phone}`, codeLength: otp.length } };
        },
    };

    restRoutes['/v1.0/user/updateTelegramOtp'] = {
        method: 'POST',
        handler({ user, body }) {
            const phone = telegramPhone(body);
            if (!phone) return fail('Please enter a valid phone number');
            const entry = telegramOtps.get(phone);
            if (!entry || entry.userId !== user.id) return fail('Please request a code first');
            if (entry.expiresAt < Date.now()) return fail('The code has expired, please request a new one');
            if (str(body.otp) !== entry.otp) return fail('Incorrect code');
            telegramOtps.delete(phone);
            const tg = telegramOf(user);
            tg.phone = phone;
            tg.verifiedAt = Date.now();
            log(`Telegram login: user=${user.id} +91${phone}`);
            return { success: true, data: { message: 'Logged in to Telegram', phone: '+91' + phone } };
        },
    };

    function telegramContacts(user, tg) {
        const contacts = [];
        for (const u of store.users.values()) {
            if (u.id === user.id) continue;
            const phone = api.normalizePhone(u.phone || u.signupPhoneNumber);
            if (!/^[6-9]\d{9}$/.test(phone) || phone === tg.phone) continue;
            const [firstName, ...rest] = String(u.name || 'Friend').split(/\s+/);
            contacts.push({
                type: 'USER', firstName, lastName: rest.join(' '), phoneNumber: '91' + phone, title: null,
                isSelected: false, invited: tg.invited.includes(phone),
            });
        }
        return contacts;
    }

    restRoutes['/v1.0/user/getTelegramContacts'] = {
        method: 'POST',
        handler({ user, body }) {
            const s = telegramSession(user, body);
            if (s.error) return fail(s.error);
            const contacts = telegramContacts(user, s.tg);
            return { success: true, data: { contacts, count: contacts.length } };
        },
    };

    function inviteText(user, base) {
        return `Hi! Let's play Ludo. Join with my code ${user.referralCode} and get ${rupees(REFEREE_BONUS)} bonus: ${base}/pages/invite.html?code=${user.referralCode}`;
    }

    restRoutes['/v1.0/user/getTelegramTextMessage'] = {
        method: 'POST',
        handler({ user, base }) {
            const message = inviteText(user, base);
            return { success: true, data: { message, textMessage: message } };
        },
    };

    restRoutes['/v1.0/user/sendTelegramMessages'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const s = telegramSession(user, body);
            if (s.error) return fail(s.error);
            const picked = [];
            for (const c of [].concat(body.contacts || [], body.selectedContacts || [])) {
                if (c && (c.isSelected === undefined || c.isSelected) && c.phoneNumber) picked.push(c.phoneNumber);
            }
            for (const p of [].concat(body.phoneNumbers || [], body.numbers || [])) picked.push(p);
            const phones = [...new Set(picked.map((p) => api.normalizePhone(p)))];
            if (!phones.length) return fail('Please select at least one contact');
            const known = new Set(telegramContacts(user, s.tg).map((c) => api.normalizePhone(c.phoneNumber)));
            const unknown = phones.filter((p) => !known.has(p));
            if (unknown.length) return fail('Some selected contacts are not in your Telegram contacts');
            const fresh = phones.filter((p) => !s.tg.invited.includes(p));
            s.tg.invited.push(...fresh);
            const message = str(body.message) || inviteText(user, base);
            let reward = 0;
            if (fresh.length && !s.tg.rewarded) {
                s.tg.rewarded = true;
                reward = TELEGRAM_REWARD;
                user.bonusCoins = round2(user.bonusCoins + reward);
                addEntry(user, { type: 'TELEGRAM_REWARD', amount: reward, balance: 'bonus', title: 'Telegram invites reward' });
                pushUserDetails(user, base);
            }
            log(`Telegram invites: user=${user.id} sent to ${phones.length} (${fresh.length} new)` + (reward ? `, reward ${reward}` : ''));
            return {
                success: true,
                data: {
                    message: `Invitation sent to ${phones.length} contact${phones.length === 1 ? '' : 's'}`
                        + (reward ? `. You got ${rupees(reward)} bonus!` : ''),
                    sentCount: phones.length, newCount: fresh.length, rewardAmount: reward, text: message,
                },
            };
        },
    };

    // -----------------------------------------------------------------------------------------
    // WhatsApp share contest: share once a day, upload the proof screenshots, a streak of
    // WHATSAPP_STREAK_DAYS days wins tickets.
    // -----------------------------------------------------------------------------------------

    function whatsappState(user) {
        if (!user.whatsapp) user.whatsapp = { shares: [], submissions: [], processedDays: [], rewarded: false };
        return user.whatsapp;
    }

    function previousDay(day) {
        const d = new Date(day + 'T12:00:00');
        d.setDate(d.getDate() - 1);
        return dayOf(d.getTime());
    }

    /** Consecutive processed days ending today or yesterday. */
    function streakOf(wa) {
        const days = new Set(wa.processedDays);
        let day = dayOf(Date.now());
        if (!days.has(day)) day = previousDay(day);
        let n = 0;
        while (days.has(day)) { n++; day = previousDay(day); }
        return n;
    }

    function contestView(user, base) {
        const wa = whatsappState(user);
        const today = dayOf(Date.now());
        const firstShare = wa.shares.find((s) => s.day === today);
        const submitted = wa.processedDays.includes(today);
        const waitMs = firstShare ? firstShare.at + WHATSAPP_MIN_HOURS * 3600e3 - Date.now() : 0;
        const streak = streakOf(wa);
        const isUploadActive = !!firstShare && !submitted && waitMs <= 0 && !wa.rewarded;
        return {
            imageUrl: api.staticImage(base, 'whatsapp-share-' + today),
            text: inviteText(user, base),
            deeplinkUrl: `${base}/pages/invite.html?code=${user.referralCode}&via=whatsapp`,
            day: today,
            uploadBannerHint: 'Screenshot of the image you shared',
            uploadTextHint: 'Screenshot of the text you shared',
            uploadImageSizeLimit: UPLOAD_LIMIT_MB,
            maxWinningAmount: WHATSAPP_REWARD_TICKETS,
            minHourToUpload: WHATSAPP_MIN_HOURS,
            isUploadActive,
            shareInactiveReasonText: submitted ? 'Today\'s share is counted. Come back tomorrow!'
                : firstShare ? 'You have shared today. Now upload the screenshots.' : null,
            uploadInactiveReasonText: wa.rewarded ? 'You have completed the contest'
                : submitted ? 'Today\'s screenshots are already uploaded'
                    : !firstShare ? 'Share on WhatsApp first, then upload the screenshots'
                        : waitMs > 0 ? `Upload ${WHATSAPP_MIN_HOURS} hour${WHATSAPP_MIN_HOURS === 1 ? '' : 's'} after sharing` : null,
            rules: '<ol>'
                + '<li>Share the day\'s image and text on WhatsApp (status or groups).</li>'
                + (WHATSAPP_MIN_HOURS ? `<li>After ${WHATSAPP_MIN_HOURS} hours, upload screenshots of both.</li>` : '<li>Upload screenshots of both.</li>')
                + `<li>Do it ${WHATSAPP_STREAK_DAYS} days in a row to win ${WHATSAPP_REWARD_TICKETS} tickets. A missed day starts the streak again.</li>`
                + '</ol>',
            watchVideo: `${base}/pages/whatsapp-contest-video.html`,
            streakInfo: {
                processedSharesCount: streak,
                maxShareCount: WHATSAPP_STREAK_DAYS,
                streakComplete: streak >= WHATSAPP_STREAK_DAYS,
                challengeComplete: wa.rewarded,
                isStreakPossible: !wa.rewarded,
            },
        };
    }

    restRoutes['/v1.0/user/getWhatsAppShareDetails'] = {
        method: 'GET',
        handler({ user, base }) {
            return { success: true, data: contestView(user, base) };
        },
    };

    restRoutes['/v1.0/user/userWhatsAppShare'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const wa = whatsappState(user);
            const type = str(body.shareType).toLowerCase() || 'text';
            if (wa.rewarded) return fail('You have completed the contest');
            wa.shares.push({ day: dayOf(Date.now()), type, at: Date.now() });
            return { success: true, message: 'Share recorded', data: contestView(user, base) };
        },
    };

    restRoutes['/v1.0/user/getWhatsAppShareSignedUrl'] = {
        method: 'GET',
        handler({ user, base }) {
            const view = contestView(user, base);
            if (!view.isUploadActive) return fail(view.uploadInactiveReasonText || 'Upload is not open now');
            const banner = signedUploadUrl(base, user, 'whatsapp');
            const text = signedUploadUrl(base, user, 'whatsapp');
            return {
                success: true,
                data: {
                    banner: { filename: banner.name, signedUrl: banner.url },
                    text: { filename: text.name, signedUrl: text.url },
                },
            };
        },
    };

    restRoutes['/v1.0/user/submitWhatsAppShareUpload'] = {
        method: 'POST',
        handler({ user, body, base }) {
            const wa = whatsappState(user);
            const view = contestView(user, base);
            if (!view.isUploadActive) return { success: false, message: view.uploadInactiveReasonText || 'Upload is not open now' };
            const today = dayOf(Date.now());
            const sharedAt = wa.shares.find((s) => s.day === today).at;
            const proofs = {};
            for (const slot of ['banner', 'text']) {
                const p = body[slot];
                if (!p || !p.fileName) return { success: false, message: `Please upload the ${slot === 'banner' ? 'image' : 'text'} screenshot` };
                const r = ownImage(user, p.fileName, 'whatsapp');
                if (r.error) return { success: false, message: r.error };
                const ts = Number(p.screenshotTs) || 0;
                if (ts > 0 && ts < sharedAt - 60000) return { success: false, message: 'The screenshots must be taken after sharing' };
                if (ts > Date.now() + 5 * 60000) return { success: false, message: 'Invalid screenshot time' };
                proofs[slot] = p.fileName;
            }
            if (proofs.banner === proofs.text) return { success: false, message: 'Please upload two different screenshots' };
            wa.submissions.push({ day: today, at: Date.now(), proofs });
            wa.processedDays.push(today);
            const streak = streakOf(wa);
            let message = `Day ${streak} of ${WHATSAPP_STREAK_DAYS} done!`;
            if (streak >= WHATSAPP_STREAK_DAYS && !wa.rewarded) {
                wa.rewarded = true;
                user.tickets = (user.tickets || 0) + WHATSAPP_REWARD_TICKETS;
                addEntry(user, { type: 'WHATSAPP_REWARD', amount: WHATSAPP_REWARD_TICKETS, balance: 'tickets', title: 'WhatsApp share contest win' });
                message = `Streak complete! You won ${WHATSAPP_REWARD_TICKETS} tickets`;
                pushUserDetails(user, base);
            }
            log(`WhatsApp proof: user=${user.id} day=${today} streak=${streak}`);
            return { success: true, message, data: contestView(user, base) };
        },
    };

    // -----------------------------------------------------------------------------------------
    // For other modules: passbook entries for their balance changes, e.g.
    //   user.actualCoins += prize; api.wallet.addEntry(user, {type: 'GAME_WIN', amount: prize,
    //   balance: 'actual', title: 'Won table 12'}); api.wallet.pushUserDetails(user);
    // -----------------------------------------------------------------------------------------
    api.wallet = { addEntry, pushUserDetails, syncUser, walletOf, kycStatus: kycStatusView };
};
