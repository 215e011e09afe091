<h2>Ngày 22</h2>
