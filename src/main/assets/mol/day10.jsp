<h2>Ngày 10</h2>
