// The voice assistant's server (com.misaria.sdk, see server.js): its config endpoints, the
// per-language audio zip and its analytics events. The SDK reaches them through the setting
// R.string.misaria_base_url (http://127.0.0.1:3000/) and R.string.misaria_analytics_url.
//
//   GET  /assistant/project-config?customer_id&project_id&deployment_num&version   (header api-key)
//        -> {success, version, data: {project_id, customer_id, project_name, assistant_config_data
//           (JSON text of the 1.1 schema), assistant_config_schema_version}}
//   GET  /assistant/language-meta?...&version
//        -> {success, version, data: [{id, lang_code, native_text, english_text, choose_text, audio_type}]}
//   GET  /assistant/screen-interactions?...&version
//        -> {success, version, data: [{id, activity, state, view_id, index}]}
//   GET  /assistant/audio-data?...&lang_code&version
//        -> {success, version, audio_zip_url, data: [{lang_code, screen_interaction_id, type, value}]}
//   GET  /assistant/audio/<lang>.zip    the language's zip (the REMOTE clips' files and a list of them)
//   POST /assistant/track {event, properties}   the SDK's analytics events (kept per project)
//
// Each kind of data has a version in the project's store. A request whose version (the one the app
// holds) is the current one gets data null and no zip URL, so nothing is fetched again; a missing
// or older version gets the data. An unknown api-key or project is answered {success:false}.
// The remote config's isMisariaEnabled is true (env ASSISTANT=0 turns it off).

'use strict';

module.exports = function (api) {
    const { log } = api;
    const ASSISTANT_ENABLED = process.env.ASSISTANT !== '0';

    // Projects by "<api key>/<project id>/<deployment>" (the app's asset misaria_cva_config.json).
    const projects = new Map();
    projects.set('local-stand-in/1/1', {
        projectId: 1,
        customerId: 1,
        customerName: 'ludo-supreme',
        projectName: 'Ludo Supreme',
        versions: { project_meta: 1.0, language_meta: 1.0, screen_interaction: 1.0, audio: { en: 1.0, hi: 1.0 } },
        config: {
            project_name: 'Ludo Supreme',
            assistant_gender: 'female',
            assistant_size: '100x100',
            language_screen_gradient: 'FFFFFF|D6E4FF',
            language_item_highlight_color: 'FFB300',
            language_title_color: '1A237E',
            supported_languages: 'en,hi',
            default_assistant_location: 'ASSISTANT_BOTTOM|ASSISTANT_END',
            assistant_animation: 1,
            cva_elevation: '10',
            show_language_selector: true,
            disable_assistant: false,
        },
        languages: [
            { id: 1, lang_code: 'en', native_text: 'English', english_text: 'English', choose_text: 'Speak to me in English', audio_type: 'TTS' },
            { id: 2, lang_code: 'hi', native_text: '\u0939\u093f\u0928\u094d\u0926\u0940', english_text: 'Hindi', choose_text: '\u092e\u0941\u091d\u0938\u0947 \u0939\u093f\u0928\u094d\u0926\u0940 \u092e\u0947\u0902 \u092c\u093e\u0924 \u0915\u0930\u0947\u0902', audio_type: 'TTS' },
        ],
        // view_id: "-1" none, "x<X>y<Y>" dp, else a view id; requests for a view name their own.
        interactions: [
            { id: 1, activity: 'Dashboard', state: 'DASHBOARD_PLAY_ONLINE', view_id: '-1', index: 0 },
            { id: 2, activity: 'ActivityTournamentLobby', state: 'LOBBY_TAP_AND_JOIN', view_id: '-1', index: 0 },
            { id: 3, activity: 'ActivityTournamentLobby', state: 'LOBBY_TAP_AND_JOIN_2', view_id: '-1', index: 1 },
            { id: 4, activity: 'ActivityTournamentLobby', state: 'DIALOG_TAP_AND_JOIN', view_id: '-1', index: 2 },
            { id: 5, activity: 'ActivityTournamentLobby', state: 'LOBBY_PRIZE_POT', view_id: '-1', index: 3 },
            { id: 6, activity: 'ActivityTournamentLobby', state: 'LOBBY_GAME_TIMER', view_id: '-1', index: 4 },
        ],
        // Per language: [screen interaction id, type (TTS text or REMOTE file in the zip), value].
        audio: {
            en: [
                [1, 'TTS', 'Tap Play online to start a game'],
                [2, 'TTS', 'Tap a tournament to join it'],
                [3, 'TTS', 'Tap join to take your seat'],
                [4, 'TTS', 'Confirm to join the tournament'],
                [5, 'TTS', 'This is the prize pot'],
                [6, 'TTS', 'The game starts when the timer ends'],
            ],
            hi: [
                [1, 'TTS', '\u0916\u0947\u0932 \u0936\u0941\u0930\u0942 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u092a\u094d\u0932\u0947 \u0911\u0928\u0932\u093e\u0907\u0928 \u0926\u092c\u093e\u090f\u0902'],
                [2, 'TTS', '\u091f\u0942\u0930\u094d\u0928\u093e\u092e\u0947\u0902\u091f \u091a\u0941\u0928\u0947\u0902'],
                [3, 'TTS', '\u091c\u0949\u0907\u0928 \u0926\u092c\u093e\u090f\u0902'],
                [4, 'TTS', '\u091c\u0949\u0907\u0928 \u0915\u0940 \u092a\u0941\u0937\u094d\u091f\u093f \u0915\u0930\u0947\u0902'],
                [5, 'TTS', '\u092f\u0939 \u0907\u0928\u093e\u092e \u0930\u093e\u0936\u093f \u0939\u0948'],
                [6, 'TTS', '\u091f\u093e\u0907\u092e\u0930 \u0916\u0924\u094d\u092e \u0939\u094b\u0928\u0947 \u092a\u0930 \u0916\u0947\u0932 \u0936\u0941\u0930\u0942 \u0939\u094b\u0917\u093e'],
            ],
        },
        events: [],
    });

    function projectOf(headers, query) {
        const key = `${headers['api-key'] || ''}/${query.project_id || ''}/${query.deployment_num || ''}`;
        return projects.get(key) || null;
    }

    /** The version the app holds (query "version", absent when it holds none). */
    function heldVersion(query) {
        const v = parseFloat(query.version);
        return Number.isFinite(v) ? v : null;
    }

    function isCurrent(held, version) {
        return held != null && held >= version;
    }

    function send(res, status, body) {
        const text = JSON.stringify(body);
        res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(text) });
        return res.end(text);
    }

    /** One GET route: checks the project, logs the fetch and answers {success, version, data ...}. */
    function route(path, kind, build) {
        api.rawRoutes[path] = {
            method: 'GET',
            handler({ req, res, query, base }) {
                const project = projectOf(req.headers, query);
                if (!project) {
                    log(`assistant ${kind}: unknown project (api-key=${req.headers['api-key'] || ''} project=${query.project_id || ''})`);
                    return send(res, 200, { success: false, version: 0, data: null });
                }
                const held = heldVersion(query);
                const reply = build(project, held, query, base);
                log(`assistant ${kind}${query.lang_code ? ' ' + query.lang_code : ''}: held=${held == null ? 'none' : held}`
                    + ` current=${reply.version} -> ${reply.data == null ? 'unchanged (data null)' : 'data sent'}`);
                return send(res, 200, { success: true, ...reply });
            },
        };
    }

    route('/assistant/project-config', 'project-config', (p, held) => {
        const version = p.versions.project_meta;
        return {
            version,
            data: isCurrent(held, version) ? null : {
                project_id: p.projectId,
                customer_id: p.customerId,
                project_name: p.projectName,
                assistant_config_data: JSON.stringify(p.config),
                assistant_config_schema_version: 1.1,
            },
        };
    });

    route('/assistant/language-meta', 'language-meta', (p, held) => {
        const version = p.versions.language_meta;
        const supported = p.config.supported_languages.split(',');
        return { version, data: isCurrent(held, version) ? null : p.languages.filter((l) => supported.includes(l.lang_code)) };
    });

    route('/assistant/screen-interactions', 'screen-interactions', (p, held) => {
        const version = p.versions.screen_interaction;
        return { version, data: isCurrent(held, version) ? null : p.interactions };
    });

    route('/assistant/audio-data', 'audio-data', (p, held, query, base) => {
        const lang = String(query.lang_code || '');
        const entries = p.audio[lang];
        const version = p.versions.audio[lang] || 0;
        if (!entries || isCurrent(held, version)) return { version, data: null };
        return {
            version,
            audio_zip_url: `${base}/assistant/audio/${encodeURIComponent(lang)}.zip?project_id=${p.projectId}&version=${version}`,
            data: entries.map(([id, type, value]) => ({ lang_code: lang, screen_interaction_id: id, type, value })),
        };
    });

    // ---------------------------------------------------------------------------------------------
    // The audio zip (stored entries, no compression: api.zipOf)
    // ---------------------------------------------------------------------------------------------

    api.rawRoutes['/assistant/audio/en.zip'] = serveZip('en');
    api.rawRoutes['/assistant/audio/hi.zip'] = serveZip('hi');

    function serveZip(lang) {
        return {
            method: 'GET',
            handler({ res, query }) {
                const project = [...projects.values()].find((p) => String(p.projectId) === String(query.project_id));
                const entries = project ? project.audio[lang] || [] : [];
                const files = [{
                    name: 'audio.json',
                    data: Buffer.from(JSON.stringify(entries.map(([id, type, value]) => ({ screen_interaction_id: id, type, value }))), 'utf8'),
                }];
                const zip = api.zipOf(files);
                res.writeHead(200, { 'Content-Type': 'application/zip', 'Content-Length': zip.length });
                log(`assistant audio zip: ${lang} (${zip.length} bytes, ${entries.length} entries)`);
                return res.end(zip);
            },
        };
    }

    // ---------------------------------------------------------------------------------------------
    // Analytics events (AnalyticsClient)
    // ---------------------------------------------------------------------------------------------

    api.rawRoutes['/assistant/track'] = {
        method: 'POST',
        handler({ res, raw }) {
            let event = {};
            try { event = JSON.parse(raw.toString('utf8')) || {}; } catch (e) { event = {}; }
            const project = projects.get('local-stand-in/1/1');
            project.events.push({ event: event.event, properties: event.properties || {}, receivedAt: Date.now() });
            log(`assistant event: ${event.event || '?'}`);
            return send(res, 200, { success: true });
        },
    };

    if (Array.isArray(api.configHooks)) {
        api.configHooks.push(({ remoteConfig }) => {
            remoteConfig.isMisariaEnabled = ASSISTANT_ENABLED;
        });
    }
};
